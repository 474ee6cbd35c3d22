/*
 * Drives the arrival screen: it forwards clicks, toggle choices, fragment results and resumes to
 * ArrivalViewModel, draws each ArrivalState in renderState, and carries out one-shot
 * ArrivalEffects in handleEffect. Most taps go through ArrivalClickListener,
 * ArrivalFragmentCallback, PeriodSelectListener and DispatchFunction objects built from this
 * fragment and an integer, so the actions themselves live in those classes. When notification or
 * location permission is missing, a permission bottom sheet is offered once, tracked by a flag in
 * shared preferences. Report effects become an HTML file in the cache that is shared through a
 * FileProvider in an email chooser.
 */
package com.cyrotia.presentation.arrival

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.util.Pair
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.CountryListAdapter
import app.alerts.Period
import app.arrival.ArrivalBottomSheetFragment
import app.arrival.ArrivalClickListener
import app.arrival.ArrivalFragmentCallback
import app.arrival.DispatchFunction
import app.arrival.PeriodSelectListener
import app.arrival.ArrivalEffect
import app.arrival.ArrivalState
import app.arrival.ArrivalViewModel
import app.arrival.InjectedFragmentBase
import app.arrival.ScreenResumed
import app.arrival.SendReport
import app.arrival.ShowDateRangePicker
import app.arrival.ShowInfoDialog
import app.arrival.UiMessage
import app.binding.ViewBindingDelegate
import app.decoration.DividerDecoration
import app.mvi.UiEffect
import app.mvi.ViewState
import app.util.PermissionUtils
import app.util.ResourceUtils
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyrotia.R
import com.cyrotia.databinding.FragmentArrivalBinding
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import time.DateUtils

class ArrivalFragment : InjectedFragmentBase<ViewState, UiEffect, ArrivalViewModel>(0) {

    override val viewModel: ArrivalViewModel by viewModels()
    val binding: FragmentArrivalBinding by ViewBindingDelegate(this, FragmentArrivalBinding::class)
    /**
     * Row taps go straight to viewModel.onCountryClick; the rows themselves come from state.items
     * in renderState.
     */
    val adapter = CountryListAdapter({ viewModel.onCountryClick(it) }, 0)
    /**
     * Formats the custom period bounds in renderState; it is pinned to UTC so that UTC-midnight
     * millisecond dates, the form MaterialDatePicker uses, keep their calendar day instead of
     * shifting by the device's offset.
     */
    val dateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).apply {
        timeZone = DateUtils.UTC
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not only the first, so the view model hears about each return to
        // this screen.
        viewModel.onEvent(ScreenResumed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Results posted under this key are handed on, key and bundle together, to
        // DispatchFunction.
        setFragmentResultListener("country_selection_request_key") { _, bundle ->
            DispatchFunction(this, 0)("country_selection_request_key", bundle)
        }

        binding.countriesList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ArrivalFragment.adapter
            // Divider decoration is added here once, since onViewCreated runs once per view.
            addItemDecoration(DividerDecoration(requireContext()))
        }
        // The group also reports the old button being unchecked when the selection moves; only the
        // newly checked id is passed on.
        binding.periodToggleGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) {
                PeriodSelectListener(this@ArrivalFragment, 0).onOptionSelected(checkedId, isChecked)
            }
        }

        binding.titleHeader.root.setText(R.string.arrival_title)
        binding.subtitleHeader.root.setText(R.string.arrival_subtitle)

        // Each control gets its own ArrivalClickListener told apart by the integer; permissionIcon
        // and permissionLabel share 7, so tapping either is handled alike.
        binding.periodText.setOnClickListener(ArrivalClickListener(this, 0))
        binding.desiredCountryCard.stopButton.setOnClickListener(ArrivalClickListener(this, 9))
        binding.addCountryCard.root.setOnClickListener(ArrivalClickListener(this, 1))
        binding.settingsButton.setOnClickListener(ArrivalClickListener(this, 3))
        binding.warningBanner.setOnClickListener(ArrivalClickListener(this, 5))
        binding.permissionIcon.setOnClickListener(ArrivalClickListener(this, 7))
        binding.permissionLabel.apply {
            setOnClickListener(ArrivalClickListener(this@ArrivalFragment, 7))
        }
        binding.permissionButton.setOnClickListener(ArrivalClickListener(this, 4))
        binding.negativeButton.setOnClickListener(ArrivalClickListener(this, 8))
        binding.positiveButton.setOnClickListener(ArrivalClickListener(this, 2))
        binding.detailsButton.setOnClickListener(ArrivalClickListener(this, 6))

        (requireActivity() as? AppCompatActivity)?.supportActionBar?.hide()

        // Asks for permissions once, unless the user has turned the dialog off
        if (!viewModel.sessionRepository.preferences.sharedPreferences.getBoolean("permission_dialog_forbidden", false)
            && !viewModel.sessionRepository.preferences.sharedPreferences.getBoolean("permission_dialog_shown", false)
        ) {
            val context = requireContext()
            // From Android 10 (API 29, Q) the check is for background location; earlier versions
            // check coarse location.
            val locationPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                "android.permission.ACCESS_BACKGROUND_LOCATION"
            } else {
                "android.permission.ACCESS_COARSE_LOCATION"
            }
            val notificationGranted = PermissionUtils.areNotificationsEnabled(context)
            val locationGranted =
                context.checkSelfPermission(locationPermission) == PackageManager.PERMISSION_GRANTED
            // The sheet appears only when at least one is missing; if both are granted the shown
            // flag stays false, so this check runs again on later view creations.
            if (!notificationGranted || !locationGranted) {
                ArrivalBottomSheetFragment()
                    .apply {
                        // Tells the sheet which of the two permissions is already granted.
                        arguments = bundleOf(
                            "notification_granted_arg" to notificationGranted,
                            "location_granted_arg" to locationGranted,
                        )
                        // The sheet reports back through ArrivalFragmentCallback with this
                        // fragment and code 1.
                        listener = ArrivalFragmentCallback(this@ArrivalFragment, 1)
                    }
                    .show(childFragmentManager, "permission_bottom_sheet")
                // Marked right after show(), whatever the user then picks, so the sheet is offered
                // at most once while this preference stays set.
                viewModel.sessionRepository.preferences.sharedPreferences.edit()
                    .putBoolean("permission_dialog_shown", true)
                    .apply()

            }

        }

    }

    override fun handleEffect(effect: UiEffect) {
        // Effects that are not ArrivalEffect throw ClassCastException here; unknown ArrivalEffect
        // subtypes reach the else branch and throw.
        effect as ArrivalEffect
        when (effect) {
            is ShowDateRangePicker -> {

                // Opens in text input mode with the range from the effect preselected.
                val picker = MaterialDatePicker.Builder.dateRangePicker()
                    .setInputMode(MaterialDatePicker.INPUT_MODE_TEXT)
                    .setTitleText(R.string.select_period_title)
                    .setSelection(Pair(effect.start, effect.end))
                    .build()
                // The confirmed selection, a pair of start and end millis, is passed to
                // ArrivalFragmentCallback with code 0.
                picker.addOnPositiveButtonClickListener { selection -> ArrivalFragmentCallback(this, 0)(selection) }
                picker.show(parentFragmentManager, null)
            }
            is SendReport -> {

                val to = requireContext()
                // HTML report template: effect.country fills the heading and effect.body is
                // inserted inside the table after the header row, so body is expected to be table
                // row markup.
                val htmlRaw =
                    "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\"><html><head><META http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"><style>p{font-family:AA-BebasNeue;text-transform:uppercase;font-size:12px;color:#002d66;text-align:center}p.m_usual{font-family:AA-BebasNeue;text-transform:none;font-size:10px;color:#000000;text-align:right}table{font-family:lato-regular;border-collapse:collapse;width:100%;border:1px solid #e0e0e0;font-size:11px;color:#696969;word-break:break-word}table tr.m_title td{font-family:AA-BebasNeue;text-align:left;text-transform:uppercase;color:#6c6c6c;font-size:14px;padding:8px 8px 4px 8px}table td{background:#f9f9f9;border-bottom:1px solid #e0e0e0;padding:4px}table td.m_greyText{color:#6c6c6c}</style></head><body>\ufeff<u></u>  <div><p>COUNTRY OF DESIRED RESIDENCE: ${effect.country}</p><table><tr class=\"m_title\"><td>Country</td><td>Entry date</td><td>Exit date</td><td>Number of days \u20f0</td></tr>${effect.body}</table><p class=\"m_usual\"> \u20f0The sum of days affecting the occurrence of tax residency in this country.</p></div><p>For processing of data, you can copy the table to Excel</p><p><a href=\"https://store.example/app\" target=\"_blank\" rel=\"noreferrer\"> <img src=\"https://cdn.example/download-badge.png\" width=\"150\" height=\"50\"></a></p>\u0a0d</body></html>"
                // The current time in millis makes each report name distinct, e.g.
                // 1700000000000-Report.html.
                val reportName = "${System.currentTimeMillis()}-Report.html"
                // mkdir creates only the reports folder, which is enough because cacheDir already
                // exists.
                val parentDir = File(to.cacheDir, "reports").also { if (!it.exists()) it.mkdir() }
                val outputFile = File(parentDir, reportName)

                // A file with the same name is left as it is and shared unchanged.
                if (!outputFile.exists()) {
                    try {
                        outputFile.outputStream().buffered().use { outputStream ->
                            val inputStream = htmlRaw.byteInputStream()
                            inputStream.copyTo(outputStream)
                        }

                        // Marks the file for deletion when the process's VM exits normally.
                        outputFile.deleteOnExit()
                    } catch (e: Exception) {
                        // A partly written file is removed before the exception is rethrown, so no
                        // broken report is left to be shared later.
                        outputFile.delete()
                        throw e
                    }
                }

                // The authority must match a FileProvider declared with packageName plus
                // ".provider" and allowed to serve the reports cache folder; otherwise
                // getUriForFile throws IllegalArgumentException.
                val uri = FileProvider.getUriForFile(
                    to, "${to.packageName}.provider", outputFile
                )

                Intent(Intent.ACTION_SEND).apply {
                    type = "text/html"
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(effect.email))
                    putExtra(Intent.EXTRA_SUBJECT, "Tax Resident Report")
                    putExtra(
                        Intent.EXTRA_TEXT,
                        "Your report is in the attached HTML file. You can copy the table to EXCEL to work with data."
                    )
                    putExtra(Intent.EXTRA_STREAM, uri)
                    // Lets the chosen email app read the content URI without storage permission.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }.also { intent ->
                    to.startActivity(
                        Intent.createChooser(
                            intent, "Pick an Email provider"
                        )
                    )
                }
            }
            // Not cancelable, so back presses and outside taps leave it open; only the OK button
            // closes it.
            ShowInfoDialog -> {
                MaterialAlertDialogBuilder(requireContext())
                    .setOnDismissListener { }
                    .setCancelable(false)
                    .setTitle(R.string.info_dialog_title)
                    .setPositiveButton(getString(R.string.button_ok)) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
            is UiMessage -> {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(effect.message)
                    .setPositiveButton(getString(R.string.button_ok)) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun renderState(state: ViewState) {
        // Any state that is not ArrivalState throws ClassCastException here.
        state as ArrivalState

        val addCountryCard = binding.addCountryCard
        val countryCard = binding.desiredCountryCard
        val desiredCountry = state.desiredCountry
        if (desiredCountry != null) {
            val country = desiredCountry.country
            countryCard.countryName.text = country.name
            val flagImage = countryCard.flagImage
            flagImage.setImageResource(ResourceUtils.getDrawableId(flagImage.context, country.code))
            // Rebound on every render so the click carries the current desiredCountry rather than
            // one from an older state.
            countryCard.root.setOnClickListener { viewModel.onDesiredCountryClick(desiredCountry) }

            // Over-limit is checked first, so a country flagged both over and near shows the over
            // colour.
            val colorRes = when {
                desiredCountry.isOverLimit -> R.color.limit_over
                desiredCountry.isNearLimit -> R.color.limit_near
                else -> R.color.limit_normal
            }
            val progressColor = ContextCompat.getColor(requireContext(), colorRes)
            val progressIndicator = countryCard.progressIndicator
            progressIndicator.setIndicatorColor(progressColor)
            countryCard.daysCount.setTextColor(progressColor)

            val extendedThreshold = desiredCountry.extendedThreshold
            val threshold = desiredCountry.threshold
            // The extended threshold counts only when it exists and useExtendedThreshold is true;
            // e.g. extended 200, threshold 183, flag false gives a limit of 183.
            val limit =
                if (desiredCountry.useExtendedThreshold && extendedThreshold != null) {
                    extendedThreshold
                } else threshold
            // Shows both thresholds whenever an extended one exists, e.g. "200/183", even if the
            // limit above uses only 183.
            val progressText = if (extendedThreshold != null) {
                "$extendedThreshold/$threshold"
            } else threshold.toString()

            progressIndicator.min = 0
            countryCard.daysCount.text = "%d".format(
                Locale.getDefault(),
                desiredCountry.daysSpent
            )

            // For a tax period the bar runs to the limit and the threshold text moves to
            // periodDaysText; otherwise the bar spans the whole period length, e.g. 365 days.
            if (desiredCountry.periodType == Period.TAX_PERIOD) {
                countryCard.thresholdText.text = ""
                countryCard.periodDaysText.text = progressText
                progressIndicator.max = limit
            } else {
                countryCard.thresholdText.text = progressText
                countryCard.periodDaysText.text = "%d".format(
                    Locale.getDefault(),
                    desiredCountry.periodLength
                )
                progressIndicator.max = desiredCountry.periodLength
            }
            // Set after min and max so the bar scales daysSpent against the range chosen above.
            progressIndicator.progress = desiredCountry.daysSpent

            // Clamped at zero, e.g. limit 183 and usedDays 190 give -7, shown as 0, which lets the
            // residency note appear when showResidencyNote is true.
            val daysUntilInefficient = limit - desiredCountry.usedDays
            val daysUntilInefficiency = if (daysUntilInefficient < 0) {
                0
            } else daysUntilInefficient
            val residencyNote = countryCard.residencyNote
            if (daysUntilInefficiency == 0 && desiredCountry.showResidencyNote) {
                residencyNote.isVisible = true
                residencyNote.setTextColor(progressColor)
                residencyNote.text = requireContext().getString(R.string.residency_note)
            } else {
                residencyNote.isVisible = false
            }

            // Exactly one of the two cards is visible: the desired country card when a country is
            // set, otherwise the add country card.
            countryCard.root.isVisible = true
            addCountryCard.root.isVisible = false
        } else {
            countryCard.root.isVisible = false
            addCountryCard.root.isVisible = true
        }

        // The list is refreshed on every render whether or not a desired country is set.
        adapter.updateItems(state.items)

        val periodRange = state.periodRange
        val periodText = binding.periodText
        // A tax period shows a fixed label with no icon; other types show the UTC date range, e.g.
        // "01 January 2024 - 31 December 2024", with a calendar icon at the end.
        if (periodRange.type == Period.TAX_PERIOD) {
            periodText.text = getString(R.string.tax_period_label)
            periodText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            periodText.text =
                "${dateFormat.format(Date(periodRange.startMillis))} - ${dateFormat.format(Date(periodRange.endMillis))}"
            periodText.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ResourcesCompat.getDrawable(resources, R.drawable.ic_calendar, null),
                null
            )
        }

        // Both answer buttons share one flag, and so do the permission icon and its label.
        binding.negativeButton.isVisible = state.showPermissionButtons
        binding.positiveButton.isVisible = state.showPermissionButtons
        binding.permissionIcon.isVisible = state.showPermissionIcon
        binding.permissionLabel.isVisible = state.showPermissionIcon

        // Picks the toggle button from the period type's ordinal; an ordinal above 4 throws
        // NoWhenBranchMatchedException.
        binding.periodToggleGroup.check(
            when (periodRange.type.ordinal) {
                0 -> R.id.m_year
                1 -> R.id.m_month
                2 -> R.id.m_year
                3 -> R.id.m_taxYear
                4 -> R.id.m_taxPeriod
                else -> throw NoWhenBranchMatchedException()
            }
        )

        val warningBanner = binding.warningBanner
        warningBanner.isVisible = state.showWarningBanner
        // The background is set on every render, even while the banner is hidden, so it already
        // fits when the banner next shows.
        warningBanner.background =
            if (state.isSmallBanner) ResourcesCompat.getDrawable(resources, R.drawable.bg_warning_banner_small, null)
            else ResourcesCompat.getDrawable(resources, R.drawable.bg_warning_banner_large, null)
    }
}
