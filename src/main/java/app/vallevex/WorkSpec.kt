package app.vallevex

/** WorkManager's work specification, under the name MessagingUtils.generationalId uses. */
typealias WorkSpec = androidx.work.impl.model.WorkSpec
