package app.dispatch

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.channels.ValueSink
import app.collection.HashedSet
import app.constraints.TrackerController
import app.constraints.TrackerListener
import app.conversions.Conversions
import app.defaults.EmptyMaps
import app.draggable.AnchoredState
import app.drawing.DrawCache
import app.drawing.DrawingNode
import app.editing.EditValue
import app.events.InputEvent
import app.geometry.Point
import app.holder.EntryConfig
import app.holder.EntryOwner
import app.input.InputHandler
import app.node.DrawScopeNode
import app.node.NodeElement
import app.outline.ShapeNode
import app.ranges.Clamping
import app.runtime.ChangeRecorder
import app.runtime.LayoutResult
import app.selection.FieldSelectionManager
import app.shapes.BoundsFactory
import app.support.ActionRunner
import app.tasks.TaskLambda
import app.textfield.DragHandle
import app.textfield.PendingText
import app.textfield.TextEditScope
import app.textlayout.IntConstants
import app.textlayout.ViewComponent
import app.tree.StatefulNode
import app.unit.PixelSize
import app.work.SchedulerRegistry
import app.work.WorkManagerHost
import com.cyrotia.presentation.appupdate.AppUpdateFragment
import com.cyrotia.presentation.arrival.ArrivalFragment
import com.cyrotia.presentation.auth.login.LoginFragment
import com.cyrotia.presentation.auth.registration.RegistrationFragment
import com.cyrotia.presentation.countries.CountriesFragment
import com.cyrotia.presentation.country.CountryDetailFragment
import com.cyrotia.presentation.news.NewsFragment
import com.cyrotia.presentation.profile.ProfileFragment
import com.cyrotia.presentation.profile.buy.BuyFragment
import com.cyrotia.presentation.profile.edit.EditProfileFragment
import com.cyrotia.presentation.promo.VelbeRoFragment
import com.cyrotia.presentation.travels.TravelsFragment
import com.cyrotia.presentation.travels.add.AddTravelFragment
import com.cyrotia.presentation.travels.add.photo.RePhotoFragment
import com.cyrotia.presentation.travels.country_select.CountrySelectFragment
import com.cyrotia.presentation.travels.promo.PromoFragment
import java.util.UUID
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Runs one of several small actions chosen by kind. The types of target and argument depend on
 * kind, and a mismatch throws ClassCastException when invoked.
 */
class DispatchLambda : Lambda<Any?>, Function0<Any?> {
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    @JvmField
    val argument: Any?

    constructor(function: Function0<*>?, owner: NodeElement) : super(0) {
        // This constructor always builds kind 1: target is an optional size function and argument
        // is the node whose size is the fallback.
        kind = 1
        target = function
        argument = owner
    }

    /**
     * Any kind not listed in invoke, including negative values, is handled by the ShapeNode
     * branch.
     */
    constructor(kind: Int, target: Any?, argument: Any?) : super(0) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    @Suppress("ReturnCount", "CyclomaticComplexMethod")
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val composer = argument as EntryConfig
                val state = target as EntryOwner
                OwnedEntry(state, EmptyMaps, composer)
            }
            1 -> {
                (target as Function0<*>?)?.invoke()?.let { return it }
                // Falls back to the node's own size while it is attached.
                val owner = (argument as NodeElement).takeIf { it.node().isAttached }
                // The result is null when the function is absent or gives null and the node is
                // detached.
                owner?.let { BoundsFactory.create(0L, Conversions.toSize(it.size)) }
            }
            2 -> {
                val item = target as EditValue
                val state = argument as LayoutResult
                // state.value is written only when the selection or the composition differs, so an
                // equal value is not stored again.
                if (IntConstants.equal(item.selection, (state.value as EditValue).selection)) {
                    if (item.composition != (state.value as EditValue).composition) state.value = item
                } else {
                    state.value = item
                }
                Unit
            }
            3 -> {
                val component = target as PendingText?
                if (component != null) {
                    val transforms = component.transforms
                    val text = if (transforms.isEmpty()) {
                        component.text
                    } else {
                        val owner = TextEditScope(component.text)
                        // Transforms run in list order on one scope, so each one sees the text
                        // left by the ones before it.
                        for (i in 0 until transforms.size) {
                            transforms[i].invoke(owner)
                        }
                        owner.text
                    }
                    component.text = text
                    // A null result falls through to the argument.
                    if (text != null) return text
                }
                argument as ViewComponent?
            }
            // The owner's factory is used when the lazy value provides one; otherwise the
            // fragment's own is used. The other fragment kinds follow the same rule.
            5 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as ArrivalFragment).defaultViewModelProviderFactory
            6 -> {
                val mode = ((argument as LayoutResult).value as PixelSize).packed
                val item = target as FieldSelectionManager
                val drag = item.dragPosition()
                // Packed value of an unspecified offset.
                var center = 9205357640488583168L
                run {
                    if (drag == null) return@run
                    val text = item.state?.let { it.delegate.text }
                    if (text == null || text.text.length == 0) return@run
                    val split = when (item.draggingHandle.value as DragHandle?) {
                        null -> return@run
                        // The selection packs its start in the high 32 bits and its end in the low
                        // 32 bits.
                        DragHandle.Cursor, DragHandle.SelectionStart -> item.value().selection shr 32
                        DragHandle.SelectionEnd -> item.value().selection and 0xffffffffL
                    }
                    val packed = item.state?.layoutResult() ?: return@run
                    val fieldText = item.state?.let { it.delegate.text } ?: return@run
                    // The handle offset is mapped to transformed text and clamped to 0..length, so
                    // lineForOffset gets a valid index.
                    val index = Clamping.clampInt(item.offsetMapping.toTransformed(split.toInt()), 0, fieldText.text.length)
                    // The high 32 bits of the translated drag position hold this coordinate as
                    // float bits.
                    val ordinate = Float.fromBits((packed.translate(drag.packed) shr 32).toInt())
                    val layout = packed.layout
                    val selection = layout.paragraphs
                    val projected = selection.lineForOffset(index)
                    val start = layout.lineLeft(projected)
                    val end = layout.lineRight(projected)
                    // Example: line left 10, right 100, drag at 120 gives 100. That is 20 away,
                    // and with a width of 30 (half is 15) center stays unspecified. A zero size
                    // always follows.
                    val range = Clamping.clampFloat(ordinate, minOf(start, end), maxOf(start, end))
                    // Only follows the drag while it stays within half the magnifier width of the line.
                    if (PixelSize.equal(mode, 0L) || !(abs(ordinate - range) > (mode shr 32).toInt() / 2)) {
                        val top = selection.lineTop(projected)
                        // Example: top 40, bottom 60 gives 50. x is packed into the high 32 bits
                        // and y into the low 32 bits.
                        val middle = (selection.lineBottom(projected) - top) / 2 + top
                        center = (range.toRawBits().toLong() shl 32) or (middle.toRawBits().toLong() and 0xffffffffL)
                    }
                }
                // Unspecified when there is no drag, no text, empty text, no dragging handle or no
                // layout.
                Point(center)
            }
            7 -> {
                val item = target as AnchoredState
                val buf = item.dragScope
                val range = item.anchors().positionOf(argument)
                // A NaN position means the argument has no anchor. Offset, velocity and target are
                // then left as they are, but current is still set.
                if (!range.isNaN()) {
                    val current = buf.state
                    current.offset.setFloat(range)
                    current.velocity.setFloat(0f)
                    item.setTarget(null)
                }
                item.setCurrent(argument)
                Unit
            }
            8 -> {
                val source = target as HashedSet
                val left = source.elements
                val right = source.metadata
                val changes = right.size - 2
                // Metadata shorter than two words gives a negative count, and nothing is recorded.
                if (changes >= 0) {
                    var offset = 0
                    // Walks the metadata groups of eight slots and records every occupied one.
                    while (true) {
                        var mask = right[offset]
                        if (((mask.inv() shl 7) and mask and -9187201950435737472L) != -9187201950435737472L) {
                            // Every group but the last scans 8 slots; the last (offset == changes)
                            // scans 7. With metadata of size 4, changes is 2: groups 0 and 1 give
                            // 8 slots each, group 2 gives 7, and the loop then breaks.
                            val count = 8 - (offset - changes).inv().ushr(31)
                            for (index in 0 until count) {
                                // A slot counts as occupied when its low control byte is below
                                // 128. Its element index is offset * 8 + index.
                                if ((mask and 0xffL) < 128L) {
                                    (argument as ChangeRecorder).record(left[(offset shl 3) + index])
                                }
                                mask = mask shr 8
                            }
                            if (count != 8) break
                        }
                        if (offset == changes) break
                        offset++
                    }
                }
                Unit
            }
            4 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as AppUpdateFragment).defaultViewModelProviderFactory
            9 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as LoginFragment).defaultViewModelProviderFactory
            10 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as RegistrationFragment).defaultViewModelProviderFactory
            11 -> {
                val instance = target as TrackerController
                val notifier = argument as TrackerListener
                val tracker = instance.tracker
                synchronized(tracker.lock) {
                    // Tracking stops only when this call removed the listener and left the list
                    // empty. Removing an absent listener never stops it. The lock keeps the check
                    // and the stop as one step.
                    if (tracker.listeners.remove(notifier) && tracker.listeners.isEmpty()) tracker.stopTracking()
                }
                Unit
            }
            12 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as CountriesFragment).defaultViewModelProviderFactory
            13 -> {
                val listener = target as WorkManagerHost
                val id = argument as UUID
                // Scheduling runs only after runInTransaction has returned.
                listener.workDatabase.runInTransaction(ActionRunner(TaskLambda(16, listener, id), 14))
                SchedulerRegistry.schedule(listener.configuration, listener.workDatabase, listener.schedulers)
                Unit
            }
            14 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as CountryDetailFragment).defaultViewModelProviderFactory
            15 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as NewsFragment).defaultViewModelProviderFactory
            16 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as ProfileFragment).defaultViewModelProviderFactory
            17 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as BuyFragment).defaultViewModelProviderFactory
            18 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as EditProfileFragment).defaultViewModelProviderFactory
            19 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as VelbeRoFragment).defaultViewModelProviderFactory
            20 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as TravelsFragment).defaultViewModelProviderFactory
            21 -> {
                (target as DrawingNode).drawBlock.invoke(argument as DrawCache)
                Unit
            }
            22 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as AddTravelFragment).defaultViewModelProviderFactory
            23 -> {
                @Suppress("UNCHECKED_CAST")
                (target as Ref.ObjectRef<Any?>).element = (argument as StatefulNode).currentState()
                Unit
            }
            24 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as RePhotoFragment).defaultViewModelProviderFactory
            25 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as CountrySelectFragment).defaultViewModelProviderFactory
            26 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as PromoFragment).defaultViewModelProviderFactory
            27 -> {
                (target as InputHandler).handle(argument as InputEvent)
                Unit
            }
            28 -> {
                (target as ValueSink).deliver(argument)
                Unit
            }
            else -> {
                val currentState = target as ShapeNode
                val shape = currentState.shape
                val scope = argument as DrawScopeNode
                // The outline is recomputed from the current draw size and layout direction each
                // time this runs.
                currentState.outline = shape.createOutline(scope.drawScope.size(), scope.layoutDirection, scope)
                Unit
            }
        }
    }
}
