/*
 * Supplies the composable body of CountryDetailFragment as a two-argument lambda. Index 0 collects
 * the view model's state, remembers a reference to its setEvent method and renders stateContent.
 * Any other index wraps a new index-0 instance in a remembered lambda and hands it to
 * UiSupportUtils.wrapContent. Both paths skip their work when the change bits report nothing new
 * and the composer allows skipping.
 */
package app.presentation.screens;

import adapters.FunctionReferenceAdapter;
import composable.ComposableLambdaKt;
import app.compose.lambda.Lambda1;
import app.compose.lambda.Lambda2;
import reflection.CallableFunction;
import runtime.Bitmask;
import androidx.compose.runtime.Composer;
import sections.ComposeSectionKt;
import app.ui.support.UiSupportUtils;
import com.cyrotia.presentation.country.CountryDetailFragment;
import values.UnitValue;

/**
 * Composable content hosted by {@link CountryDetailFragment}.
 *
 * Case 0 renders the screen state and wires its events to the view model;
 * the other case wraps case 0 in a remembered composable lambda.
 */
public final class CountryDetailContent implements Lambda2 {
    public final int index;
    public final CountryDetailFragment fragment;

    public CountryDetailContent(CountryDetailFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        switch (index) {
            case 0: {
                Composer composer = (Composer) o;
                // When the low two bits of the changed argument equal 2 and the composer is
                // skipping, the group is left as it was. For example, 6 & 3 gives 2, so this
                // branch is skipped, while 1 & 3 gives 1, so it is composed.
                if ((((Number) o2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    CountryDetailFragment fragment = this.fragment;
                    // Reading through collectAsState means later emissions of the view model's
                    // state recompose this body.
                    CountryDetailState state = (CountryDetailState) Bitmask.collectAsState(
                            ((CountryDetailViewModel) fragment.viewModelLazy.getValue()).state, composer).getValue();
                    CountryDetailViewModel viewModel = (CountryDetailViewModel) fragment.viewModelLazy.getValue();
                    // The replace group gives the remembered callback its own slot, so
                    // rememberedValue reads the same position on every recomposition.
                    composer.startReplaceGroup(850912171);
                    boolean changed = composer.changed(viewModel);
                    Object remembered = composer.rememberedValue();
                    // A new function reference is built only on first composition or when a
                    // different view model instance arrives. Otherwise the stored one is reused,
                    // so stateContent receives the same callback object.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        // Binds setEvent on this view model, so every event the screen raises is
                        // delivered to it.
                        remembered = new FunctionReferenceAdapter(1, viewModel, CountryDetailViewModel.class, "setEvent",
                                "setEvent(Lcom/cyrotia/presentation/base/ViewEvent;)V", 0, 1);
                        composer.updateRememberedValue(remembered);
                    }
                    CallableFunction onEvent = (CallableFunction) remembered;
                    composer.endReplaceGroup();
                    ComposeSectionKt.stateContent(state, (Lambda1) onEvent, composer, 0);
                }
                return UnitValue.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o;
                if ((((Number) o2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Builds a new index-0 instance for this fragment and passes it through
                    // rememberLambda with a fixed key before wrapContent receives it.
                    UiSupportUtils.wrapContent(false, ComposableLambdaKt.rememberLambda(1711195519, new CountryDetailContent(this.fragment, 0), composer), composer, 48);
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
