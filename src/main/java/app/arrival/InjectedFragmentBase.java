/*
 * Lets one abstract fragment base serve nine screen paths by switching on a fixed variant: the
 * constructor picks a layout, and each lifecycle override runs the same steps for its variant. On
 * attach, the base context is wrapped once in a FragmentContextWrapper, then injectOnce obtains
 * the lazily created component through generatedComponent and sets the deeplink handler from it.
 * getContext hands out that wrapper, and onGetLayoutInflater clones the inflater around a fresh
 * wrapper. One ComponentHolder is created under double-checked locking and shared by every variant
 * path.
 */
package app.arrival;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import app.component.GeneratedComponentOwner;
import app.compose.ComposeSectionKt;
import app.countries.CountriesComponent;
import app.countryselect.CountrySelectComponent;
import app.deeplink.DeeplinkHandler;
import app.di2.ComponentImpl;
import app.injection.ComponentHolder;
import app.injection.FragmentContextWrapper;
import app.login.LoginComponent;
import utils.MessagingUtils;
import app.mvi.BaseMviFragment;
import app.mvi.UiEffect;
import app.mvi.ViewState;
import app.register.RegistrationComponent;
import app.travel.AddTravelComponent;
import app.travels.photo.RePhotoComponent;
import paywall.BuyComponent;
import presentation.travels.TravelsComponent;

/**
 * Injection base shared by several screens; {@code variant} selects which fragment it serves:
 * 0 arrival, 1 login, 2 registration, 3 countries, 4 buy, 5 travels, 6 add travel,
 * 7 re-photo, anything else country select. S and F are the state and effect types of the
 * screen's renderState and handleEffect, VM its view model.
 */
public abstract class InjectedFragmentBase<S, F, VM> extends BaseMviFragment implements GeneratedComponentOwner {

    /**
     * Created once by whichever injectVariant method runs first, around the base context. After
     * that it stays non-null, and getContext returns it in place of the base context.
     */
    public FragmentContextWrapper componentContext;
    /**
     * Assigned only when componentContext is first built, from MessagingUtils applied to the base
     * context. Because it starts false and is set in the same step as the wrapper, a true value
     * implies componentContext is non-null. When true, getContext keeps returning the wrapper even
     * after the base context is null.
     */
    public boolean hasDefaultContext;
    /**
     * Volatile so the double-checked locking in generatedComponent and the lazyComponent methods
     * publishes a fully built holder to other threads. A single holder serves every variant path.
     */
    public volatile ComponentHolder componentHolder;
    /**
     * Set once in the constructor and read by every override. injectOnce casts the component to
     * the type this value implies, so it must match the screen's real component or that cast
     * throws ClassCastException.
     */
    public final int variant;
    /**
     * Monitor held only while componentHolder is still null and may need creating.
     */
    public final Object componentLock;
    /**
     * Makes injectOnce run its body at most once per instance, even when both onAttach overloads
     * reach it during one attach.
     */
    public boolean injected;

    public InjectedFragmentBase(int variant) {
        // layoutFor is static because it is evaluated inside the super call, before any field of
        // this instance has been assigned. For example, variant 4 passes 0 here.
        super(layoutFor(variant));
        this.variant = variant;
        this.componentLock = new Object();
        this.injected = false;
    }

    /** Typed form of renderState; screens whose state type is ViewState override either. */
    public void renderState(S state) {
    }

    /**
     * Bridges the base fragment's ViewState callback to the typed overload. The cast to S is
     * erased and checks nothing at this point, so a state of the wrong type fails inside the
     * subclass's typed override instead.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void renderState(ViewState state) {
        renderState((S) state);
    }

    /** Typed form of handleEffect; screens whose effect type is UiEffect override either. */
    public void handleEffect(F effect) {
    }

    /**
     * Same bridge for effects. A subclass that overrides this UiEffect form directly bypasses the
     * typed overload entirely.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void handleEffect(UiEffect effect) {
        handleEffect((F) effect);
    }

    /** Layout resource passed to the base fragment for each variant; the buy screen has none. */
    private static int layoutFor(int variant) {
        // Variant 0 has no case of its own, so it falls to default and shares that layout with
        // every value outside 1 to 8. Variant 8 has its own case here, while every other switch in
        // this class handles it under default.
        switch (variant) {
            case 1:
                return 2131558453;
            case 2:
                return 2131558455;
            case 3:
                return 2131558450;
            case 4:
                return 0;
            case 5:
                return 2131558458;
            case 6:
                return 2131558448;
            case 7:
                return 2131558457;
            case 8:
                return 2131558451;
            default:
                return 2131558449;
        }
    }

    /**
     * Variant 3 form of the lazy creation in generatedComponent. The unlocked null test skips the
     * lock once the holder exists, and the second test inside the lock stops two threads from each
     * building one. Returns whatever component the shared holder produces.
     */
    private final Object lazyComponent3() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new ComponentHolder(this);
                }
            }
        }

        return this.componentHolder.generatedComponent();
    }

    /**
     * Variant 4 copy of lazyComponent3. All copies write the same componentHolder, so whichever
     * runs first creates it.
     */
    private final Object lazyComponent4() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new ComponentHolder(this);
                }
            }
        }

        return this.componentHolder.generatedComponent();
    }

    /**
     * Variant 5 copy of lazyComponent3, sharing the same holder and lock.
     */
    private final Object lazyComponent5() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new ComponentHolder(this);
                }
            }
        }

        return this.componentHolder.generatedComponent();
    }

    /**
     * Variant 6 copy of lazyComponent3, sharing the same holder and lock.
     */
    private final Object lazyComponent6() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new ComponentHolder(this);
                }
            }
        }

        return this.componentHolder.generatedComponent();
    }

    /**
     * Variant 7 copy of lazyComponent3, sharing the same holder and lock.
     */
    private final Object lazyComponent7() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new ComponentHolder(this);
                }
            }
        }

        return this.componentHolder.generatedComponent();
    }

    /**
     * Activity overload of onAttach. Every case runs the same four steps in order: the base call,
     * a check that a second attach comes from the same activity, creation of the context wrapper,
     * and injection.
     */
    @Override
    public final void onAttach(Activity activity) {
        switch (this.variant) {
            case 0:
                {
                    super.onAttach(activity);
                    FragmentContextWrapper componentContext = this.componentContext;
                    // Applies only when a wrapper already exists. Its activity, found through
                    // ComponentHolder.findActivity, must be the one now attaching; otherwise
                    // checkState throws, because the cached wrapper and component belong to the
                    // earlier activity.
                    Preconditions.checkState(componentContext == null || ComponentHolder.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    injectVariant0();
                    // On a repeated attach to the same activity, this call and the one above do
                    // nothing, because of the null check in injectVariant0 and the injected flag.
                    injectOnce();
                    return;
                }
            case 1:
                {
                    super.onAttach(activity);
                    FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || ComponentHolder.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    injectVariant1();
                    injectOnce();
                    return;
                }
            case 2:
                {
                    super.onAttach(activity);
                    FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || ComponentHolder.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    injectVariant2();
                    injectOnce();
                    return;
                }
            case 3:
                {
                    super.onAttach(activity);
                    FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || ComponentHolder.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    injectVariant3();
                    injectOnce();
                    return;
                }
            case 4:
                {
                    super.onAttach(activity);
                    FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || ComponentHolder.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    injectVariant4();
                    injectOnce();
                    return;
                }
            case 5:
                {
                    super.onAttach(activity);
                    FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || ComponentHolder.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    injectVariant5();
                    injectOnce();
                    return;
                }
            case 6:
                {
                    super.onAttach(activity);
                    FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || ComponentHolder.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    injectVariant6();
                    injectOnce();
                    return;
                }
            case 7:
                {
                    super.onAttach(activity);
                    FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || ComponentHolder.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    injectVariant7();
                    injectOnce();
                    return;
                }
            default:
                {
                    super.onAttach(activity);
                    FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || ComponentHolder.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    injectVariantDefault();
                    injectOnce();
                    return;
                }
        }
    }

    /**
     * Context overload, without the activity check. In AndroidX, the base call also forwards to
     * onAttach(Activity) when the host has an activity. The wrapper and injection may therefore
     * already be done by the time the calls below run, in which case they return without effect.
     */
    @Override
    public final void onAttach(Context context) {
        switch (this.variant) {
            case 0:
                super.onAttach(context);
                injectVariant0();
                injectOnce();
                return;
            case 1:
                super.onAttach(context);
                injectVariant1();
                injectOnce();
                return;
            case 2:
                super.onAttach(context);
                injectVariant2();
                injectOnce();
                return;
            case 3:
                super.onAttach(context);
                injectVariant3();
                injectOnce();
                return;
            case 4:
                super.onAttach(context);
                injectVariant4();
                injectOnce();
                return;
            case 5:
                super.onAttach(context);
                injectVariant5();
                injectOnce();
                return;
            case 6:
                super.onAttach(context);
                injectVariant6();
                injectOnce();
                return;
            case 7:
                super.onAttach(context);
                injectVariant7();
                injectOnce();
                return;
            default:
                super.onAttach(context);
                injectVariantDefault();
                injectOnce();
                return;
        }
    }

    /**
     * Every variant clones the base inflater into a new FragmentContextWrapper for this fragment,
     * so views inflated through it get a context tied to this fragment. That wrapper is a new one
     * on each call and is separate from componentContext.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        switch (this.variant) {
            case 0:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                    return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                }
            case 1:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                    return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                }
            case 2:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                    return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                }
            case 3:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                    return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                }
            case 4:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                    return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                }
            case 5:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                    return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                }
            case 6:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                    return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                }
            case 7:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                    return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                }
            default:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                    return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                }
        }
    }

    /**
     * Returns the component of the shared ComponentHolder and creates the holder on first use.
     * Variants 0, 1, 2 and default inline the double-checked creation, and 3 to 7 call
     * lazyComponent3 to lazyComponent7, which do the same. Every path writes the same field, so
     * the result does not depend on which path ran first.
     */
    @Override
    public final Object generatedComponent() {
        switch (this.variant) {
            case 0:
                // Unlocked first test. Once the holder exists, each call reads only the volatile
                // field and never takes the lock.
                if (this.componentHolder == null) {
                    synchronized (this.componentLock) {
                        // Rechecked under the lock. Without this, two threads that both saw null
                        // would each build a holder, and the later assignment would replace the
                        // earlier one.
                        if (this.componentHolder == null) {
                            this.componentHolder = new ComponentHolder(this);
                        }
                    }
                }
                return this.componentHolder.generatedComponent();
            case 1:
                if (this.componentHolder == null) {
                    synchronized (this.componentLock) {
                        if (this.componentHolder == null) {
                            this.componentHolder = new ComponentHolder(this);
                        }
                    }
                }
                return this.componentHolder.generatedComponent();
            case 2:
                if (this.componentHolder == null) {
                    synchronized (this.componentLock) {
                        if (this.componentHolder == null) {
                            this.componentHolder = new ComponentHolder(this);
                        }
                    }
                }
                return this.componentHolder.generatedComponent();
            case 3:
                return lazyComponent3();
            case 4:
                return lazyComponent4();
            case 5:
                return lazyComponent5();
            case 6:
                return lazyComponent6();
            case 7:
                return lazyComponent7();
            default:
                if (this.componentHolder == null) {
                    synchronized (this.componentLock) {
                        if (this.componentHolder == null) {
                            this.componentHolder = new ComponentHolder(this);
                        }
                    }
                }
                return this.componentHolder.generatedComponent();
        }
    }

    /**
     * View models requested without an explicit factory are created by the factory that
     * ComposeSectionKt.fragmentFactory builds from this fragment and the base factory. Every
     * variant does exactly the same here.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.variant) {
            case 0:
                return ComposeSectionKt.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return ComposeSectionKt.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 2:
                return ComposeSectionKt.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 3:
                return ComposeSectionKt.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 4:
                return ComposeSectionKt.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 5:
                return ComposeSectionKt.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 6:
                return ComposeSectionKt.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 7:
                return ComposeSectionKt.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return ComposeSectionKt.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * Builds componentContext only once, from the base context. The base context is read through
     * super.getContext() because this class's getContext calls back into these methods and would
     * otherwise recurse. hasDefaultContext is read from the same base context at that moment and
     * is never refreshed afterwards.
     */
    public void injectVariant5() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new FragmentContextWrapper(context, this);
            this.hasDefaultContext = MessagingUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 6 copy of injectVariant5. It does nothing once componentContext exists.
     */
    public void injectVariant6() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new FragmentContextWrapper(context, this);
            this.hasDefaultContext = MessagingUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 7 copy of injectVariant5. It does nothing once componentContext exists.
     */
    public void injectVariant7() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new FragmentContextWrapper(context, this);
            this.hasDefaultContext = MessagingUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    /**
     * Copy of injectVariant5 for the default variant. It does nothing once componentContext
     * exists.
     */
    public void injectVariantDefault() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new FragmentContextWrapper(context, this);
            this.hasDefaultContext = MessagingUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 0 copy of injectVariant5, called from both onAttach overloads and from getContext.
     */
    public void injectVariant0() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new FragmentContextWrapper(context, this);
            this.hasDefaultContext = MessagingUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 1 copy of injectVariant5. It does nothing once componentContext exists.
     */
    public void injectVariant1() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new FragmentContextWrapper(context, this);
            this.hasDefaultContext = MessagingUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 2 copy of injectVariant5. It does nothing once componentContext exists.
     */
    public void injectVariant2() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new FragmentContextWrapper(context, this);
            this.hasDefaultContext = MessagingUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns null while the base context is null and hasDefaultContext is false. That holds
     * before the first attach, since the flag starts false, so no wrapper is ever built around a
     * null base. Otherwise it makes sure the wrapper exists and returns it. Example: once the base
     * context becomes null, a flag of true still yields the earlier wrapper, and false yields
     * null.
     */
    @Override
    public final Context getContext() {
        switch (this.variant) {
            case 0:
                {
                    FragmentContextWrapper context;
                    if (super.getContext() == null && !this.hasDefaultContext) {
                        context = null;
                    } else {
                        // With a non-null base context this builds the wrapper if needed. With a
                        // null base and the flag true, the wrapper already exists and the call
                        // does nothing.
                        injectVariant0();
                        context = this.componentContext;
                    }
                    return context;
                }
            case 1:
                {
                    FragmentContextWrapper context;
                    if (super.getContext() == null && !this.hasDefaultContext) {
                        context = null;
                    } else {
                        injectVariant1();
                        context = this.componentContext;
                    }
                    return context;
                }
            case 2:
                {
                    FragmentContextWrapper context;
                    if (super.getContext() == null && !this.hasDefaultContext) {
                        context = null;
                    } else {
                        injectVariant2();
                        context = this.componentContext;
                    }
                    return context;
                }
            case 3:
                {
                    FragmentContextWrapper context;
                    if (super.getContext() == null && !this.hasDefaultContext) {
                        context = null;
                    } else {
                        injectVariant3();
                        context = this.componentContext;
                    }
                    return context;
                }
            case 4:
                {
                    FragmentContextWrapper context;
                    if (super.getContext() == null && !this.hasDefaultContext) {
                        context = null;
                    } else {
                        injectVariant4();
                        context = this.componentContext;
                    }
                    return context;
                }
            case 5:
                {
                    FragmentContextWrapper context;
                    if (super.getContext() == null && !this.hasDefaultContext) {
                        context = null;
                    } else {
                        injectVariant5();
                        context = this.componentContext;
                    }
                    return context;
                }
            case 6:
                {
                    FragmentContextWrapper context;
                    if (super.getContext() == null && !this.hasDefaultContext) {
                        context = null;
                    } else {
                        injectVariant6();
                        context = this.componentContext;
                    }
                    return context;
                }
            case 7:
                {
                    FragmentContextWrapper context;
                    if (super.getContext() == null && !this.hasDefaultContext) {
                        context = null;
                    } else {
                        injectVariant7();
                        context = this.componentContext;
                    }
                    return context;
                }
            default:
                {
                    FragmentContextWrapper context;
                    if (super.getContext() == null && !this.hasDefaultContext) {
                        context = null;
                    } else {
                        injectVariantDefault();
                        context = this.componentContext;
                    }
                    return context;
                }
        }
    }

    /**
     * Variant 3 copy of injectVariant5. It does nothing once componentContext exists.
     */
    public void injectVariant3() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new FragmentContextWrapper(context, this);
            this.hasDefaultContext = MessagingUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    /**
     * Variant 4 copy of injectVariant5. It does nothing once componentContext exists.
     */
    public void injectVariant4() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new FragmentContextWrapper(context, this);
            this.hasDefaultContext = MessagingUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    /** injectOnce() variants **/
    public final void injectOnce() {
        // Every case sets injected before looking anything up, so a repeated or nested call
        // returns at once. Each case then casts generatedComponent() to its own screen component
        // type and to ComponentImpl, so a component of any other type throws ClassCastException.
        switch (this.variant) {
            case 0:
                if (!this.injected) {
                    this.injected = true;
                    // The deeplink handler comes from the singleton component's provider, and the
                    // screen component must be a ComponentImpl to reach it.
                    ArrivalComponent component = (ArrivalComponent) generatedComponent();
                    setDeeplinkHandler((DeeplinkHandler) ((ComponentImpl) component).singletonComponent.fragmentDependencies().get());
                }
                return;
            case 1:
                if (!this.injected) {
                    this.injected = true;
                    LoginComponent component = (LoginComponent) generatedComponent();
                    setDeeplinkHandler((DeeplinkHandler) ((ComponentImpl) component).singletonComponent.fragmentDependencies().get());
                }
                return;
            case 2:
                if (!this.injected) {
                    this.injected = true;
                    RegistrationComponent component = (RegistrationComponent) generatedComponent();
                    setDeeplinkHandler((DeeplinkHandler) ((ComponentImpl) component).singletonComponent.fragmentDependencies().get());
                }
                return;
            case 3:
                if (!this.injected) {
                    this.injected = true;
                    CountriesComponent component = (CountriesComponent) generatedComponent();
                    setDeeplinkHandler((DeeplinkHandler) ((ComponentImpl) component).singletonComponent.fragmentDependencies().get());
                }
                return;
            case 4:
                if (!this.injected) {
                    this.injected = true;
                    BuyComponent component = (BuyComponent) generatedComponent();
                    setDeeplinkHandler((DeeplinkHandler) ((ComponentImpl) component).singletonComponent.fragmentDependencies().get());
                }
                return;
            case 5:
                if (!this.injected) {
                    this.injected = true;
                    TravelsComponent component = (TravelsComponent) generatedComponent();
                    setDeeplinkHandler((DeeplinkHandler) ((ComponentImpl) component).singletonComponent.fragmentDependencies().get());
                }
                return;
            case 6:
                if (!this.injected) {
                    this.injected = true;
                    AddTravelComponent component = (AddTravelComponent) generatedComponent();
                    setDeeplinkHandler((DeeplinkHandler) ((ComponentImpl) component).singletonComponent.fragmentDependencies().get());
                }
                return;
            case 7:
                if (!this.injected) {
                    this.injected = true;
                    RePhotoComponent component = (RePhotoComponent) generatedComponent();
                    setDeeplinkHandler((DeeplinkHandler) ((ComponentImpl) component).singletonComponent.fragmentDependencies().get());
                }
                return;
            default:
                if (!this.injected) {
                    this.injected = true;
                    // Every variant outside 0 to 7, including 8, expects a CountrySelectComponent
                    // here.
                    CountrySelectComponent component = (CountrySelectComponent) generatedComponent();
                    setDeeplinkHandler((DeeplinkHandler) ((ComponentImpl) component).singletonComponent.fragmentDependencies().get());
                }
                return;
        }
    }
}
