/*
 * Fetches a Prismic image by the params' legacy ID from the Prismic service and turns the HTTP
 * result into a Resource. A successful response is mapped through PrismicMapper, and any other
 * response becomes an error. The dispatcher is handed on to SuspendUseCase.
 */
package com.dranotix.prepurchase.discovery.usecase.prismic

import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import com.dranotix.prismic.PrismicService
import com.dranotix.prismic.model.GetPrismicParams
import com.dranotix.prismic.model.PrismicImage
import com.dranotix.prismic.model.PrismicResponse
import kotlinx.coroutines.CoroutineDispatcher

class GetPrismicDetailsUseCase(
    private val prismicMapper: PrismicMapper,
    private val prismicRepository: PrismicService,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<GetPrismicParams, PrismicImage>(coroutineDispatcher) {

    override suspend fun execute(parameter: GetPrismicParams): Resource<PrismicImage> {
        val prismicResponse = prismicRepository.getPrismicImage(parameter.legacyID)
        return if (prismicResponse.isSuccessful) {
            // On success the response body is cast to PrismicResponse and converted to the image
            // model by the mapper.
            Resource.Success(prismicMapper.mapFromPrismicResponse(prismicResponse.body() as PrismicResponse))
        } else {
            // A failure wraps the error body's string form in a Throwable and passes null as the
            // second argument.
            Resource.Error(Throwable("${prismicResponse.errorBody()}"), null)
        }
    }

}
