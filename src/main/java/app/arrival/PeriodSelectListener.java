/*
 * Turns a checked option in a selectable group into one view-model event. The kind chosen at
 * construction decides both the event and the fragment type that the stored BaseMviFragment is
 * cast to. Unchecked notifications are ignored in every kind.
 */
package app.arrival;

import app.alerts.PeriodType;
import app.mvi.BaseMviFragment;
import app.travel.TravelTypeSelectedEvent;
import app.widget.OptionSelectListener;
import com.cyrotia.domain.entity.TravelType;
import com.cyrotia.presentation.arrival.ArrivalFragment;
import com.cyrotia.presentation.travels.add.AddTravelFragment;

public final class PeriodSelectListener implements OptionSelectListener {

    public final int kind;
    public final BaseMviFragment fragment;

    public PeriodSelectListener(BaseMviFragment baseMviFragment, int i) {
        this.kind = i;
        this.fragment = baseMviFragment;
    }

    @Override // app.widget.OptionSelectListener
    public final void onOptionSelected(int checkedId, boolean isChecked) {
        PeriodType periodType;
        // Kind 0 expects an ArrivalFragment, and any other kind expects an AddTravelFragment. A
        // mismatch throws ClassCastException on the first checked option.
        switch (this.kind) {
            case 0:
                if (isChecked) {
                    switch (checkedId) {
                        case 2131362081:
                            periodType = PeriodType.HALF_YEAR;
                            break;
                        case 2131362241:
                            periodType = PeriodType.OTHER;
                            break;
                        case 2131362428:
                            periodType = PeriodType.TAX_PERIOD;
                            break;
                        case 2131362478:
                            periodType = PeriodType.YEAR;
                            break;
                        // An id not listed above falls back to YEAR, the same result as the YEAR
                        // option's own id.
                        default:
                            periodType = PeriodType.YEAR;
                            break;
                    }
                    ((ArrivalFragment) this.fragment).getViewModel().dispatch(new PeriodSelectedEvent(periodType));
                    return;
                }
                return;
            default:
                if (isChecked) {
                    ((AddTravelFragment) this.fragment).getViewModel().dispatch(new TravelTypeSelectedEvent(checkedId == 2131361910 ? TravelType.ARRIVAL : TravelType.DEPARTURE));
                    return;
                }
                return;
        }
    }
}
