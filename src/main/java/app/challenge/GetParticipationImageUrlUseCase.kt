/*
 * Resolves a participation's image URL by looking up the image name stored for the task UUID and
 * passing it to the service URL provider; null when no name is stored.
 */
package app.challenge

import app.prefs.TorriViaParticipationRepository
import app.helper.ServiceUrlProvider
import app.badge.usecase.invoke
import java.util.UUID

class GetParticipationImageUrlUseCase(
    private val torriViaParticipationRepository: TorriViaParticipationRepository,
    private val getImageRequestUrlUseCase: ServiceUrlProvider,
) {
    suspend fun getImageUrl(taskUUID: UUID): String? {

       val imageName = torriViaParticipationRepository.getImageNameByTaskUUID(taskUUID)
            ?: return null

        val url = getImageRequestUrlUseCase(imageName)

        return url

    }

}
