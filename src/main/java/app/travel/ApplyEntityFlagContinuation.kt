package app.travel

class ApplyEntityFlagContinuation(
    val owner: AddTravelViewModel,
    val flag: Boolean,
) {
    suspend fun run() {
        // Days are recalculated before the residential-status flag is applied.
        owner.travelRepository.recalculateDays(owner.travel.days)
        owner.setNotGiveResidentialStatus(flag)
    }
}
