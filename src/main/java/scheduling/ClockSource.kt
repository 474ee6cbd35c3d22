package scheduling

import androidx.work.RunnableScheduler

/** The WorkManager scheduler that the copied WorkTimer is built with. */
interface ClockSource : RunnableScheduler
