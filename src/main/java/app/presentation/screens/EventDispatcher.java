/*
 * Turns a fixed event into a no-argument click handler. invoke picks the constant selected by
 * index, passes it to onEvent and returns UnitValue.INSTANCE. The index is final and every case
 * sends a singleton or enum constant, so a given dispatcher always sends the same object. Indices
 * 0 to 22 each have their own case. Any other index, including a negative one, sends
 * TravelNone.INSTANCE.
 */
package app.presentation.screens;

import emptystate.EmptyState;
import app.alerts.EntitlementSnapshot;
import app.compose.lambda.Lambda1;
import app.family.BackEvent;
import family.CloseEvent;
import app.family.DeleteEvent;
import family.DismissEvent;
import app.family.OpenEvent;
import app.family.RefreshEvent;
import family.SaveEvent;
import app.family.SearchEvent;
import app.family.SubmitEvent;
import profile.ReportFilter;
import profile.ReportRange;
import profile.ReportState;
import profile.ReportTotals;
import travel.TravelDraft;
import travel.TravelItem;
import travel.TravelNone;
import travel.TravelSummary;
import kotlin.jvm.functions.Function0;
import paywall.LoadingState;
import values.UnitValue;

/**
 * Sends a fixed event, chosen by index, to the event callback.
 */
public final class EventDispatcher implements Function0 {
    /**
     * Selects the event; it is fixed for the dispatcher's lifetime and its range is not checked.
     */
    public final int index;
    /**
     * Called once per invoke with the chosen event; its return value is dropped.
     */
    public final Lambda1 onEvent;

    /** Creates a dispatcher that sends MVI events without payloads. */
    public EventDispatcher(Lambda1 onEvent, int index) {
        this.index = index;
        this.onEvent = onEvent;
    }

    @Override
    public Object invoke() {
        switch (this.index) {
            case 0:
                ShowEmptyEvent event = ShowEmptyEvent.INSTANCE;
                onEvent.invoke(event);
                return UnitValue.INSTANCE;
            // Indices 1 and 2 both dispatch EmptyState.INSTANCE.
            case 1:
                EmptyState empty = EmptyState.INSTANCE;
                onEvent.invoke(empty);
                return UnitValue.INSTANCE;
            case 2:
                EmptyState emptyState = EmptyState.INSTANCE;
                onEvent.invoke(emptyState);
                return UnitValue.INSTANCE;
            // Indices 3 to 11 send the singleton events DeleteEvent, DismissEvent, SubmitEvent,
            // SaveEvent, OpenEvent, BackEvent, SearchEvent, CloseEvent and RefreshEvent, in that
            // order.
            case 3:
                DeleteEvent de = DeleteEvent.INSTANCE;
                onEvent.invoke(de);
                return UnitValue.INSTANCE;
            case 4:
                DismissEvent de2 = DismissEvent.INSTANCE;
                onEvent.invoke(de2);
                return UnitValue.INSTANCE;
            case 5:
                SubmitEvent s = SubmitEvent.INSTANCE;
                onEvent.invoke(s);
                return UnitValue.INSTANCE;
            case 6:
                SaveEvent se = SaveEvent.INSTANCE;
                onEvent.invoke(se);
                return UnitValue.INSTANCE;
            case 7:
                OpenEvent oe = OpenEvent.INSTANCE;
                onEvent.invoke(oe);
                return UnitValue.INSTANCE;
            case 8:
                BackEvent be = BackEvent.INSTANCE;
                onEvent.invoke(be);
                return UnitValue.INSTANCE;
            case 9:
                SearchEvent se2 = SearchEvent.INSTANCE;
                onEvent.invoke(se2);
                return UnitValue.INSTANCE;
            case 10:
                CloseEvent de3 = CloseEvent.INSTANCE;
                onEvent.invoke(de3);
                return UnitValue.INSTANCE;
            case 11:
                RefreshEvent re = RefreshEvent.INSTANCE;
                onEvent.invoke(re);
                return UnitValue.INSTANCE;
            // Index 12 sends LoadingState.INSTANCE.
            case 12:
                LoadingState ls = LoadingState.INSTANCE;
                onEvent.invoke(ls);
                return UnitValue.INSTANCE;
            // Indices 13 and 14 send the MONTH and YEAR constants of EntitlementSnapshot.
            case 13:
                EntitlementSnapshot es = EntitlementSnapshot.MONTH;
                onEvent.invoke(es);
                return UnitValue.INSTANCE;
            case 14:
                EntitlementSnapshot es2 = EntitlementSnapshot.YEAR;
                onEvent.invoke(es2);
                return UnitValue.INSTANCE;
            // Indices 15 and 16 both send ReportState.LOADING.
            case 15:
                ReportState rs = ReportState.LOADING;
                onEvent.invoke(rs);
                return UnitValue.INSTANCE;
            case 16:
                ReportState rs2 = ReportState.LOADING;
                onEvent.invoke(rs2);
                return UnitValue.INSTANCE;
            // Index 17 sends ReportTotals.LOADING.
            case 17:
                ReportTotals rt = ReportTotals.LOADING;
                onEvent.invoke(rt);
                return UnitValue.INSTANCE;
            // Indices 18 and 19 send the ALL constants of ReportRange and ReportFilter
            // respectively.
            case 18:
                ReportRange rr = ReportRange.ALL;
                onEvent.invoke(rr);
                return UnitValue.INSTANCE;
            case 19:
                ReportFilter rf = ReportFilter.ALL;
                onEvent.invoke(rf);
                return UnitValue.INSTANCE;
            // Indices 20 to 22 send the TravelItem, TravelSummary and TravelDraft singletons.
            case 20:
                TravelItem ti = TravelItem.INSTANCE;
                onEvent.invoke(ti);
                return UnitValue.INSTANCE;
            case 21:
                TravelSummary ts = TravelSummary.INSTANCE;
                onEvent.invoke(ts);
                return UnitValue.INSTANCE;
            case 22:
                TravelDraft td = TravelDraft.INSTANCE;
                onEvent.invoke(td);
                return UnitValue.INSTANCE;
            // Catch-all: index 23, any larger value and any negative value all send
            // TravelNone.INSTANCE.
            default:
                TravelNone tn = TravelNone.INSTANCE;
                onEvent.invoke(tn);
                return UnitValue.INSTANCE;
        }
    }
}
