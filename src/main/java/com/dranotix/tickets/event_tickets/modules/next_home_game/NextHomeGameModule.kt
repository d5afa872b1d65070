/*
 * Builds the next home game tickets module for one event. build() creates date, device and image
 * helpers on the IO dispatcher and passes them, with the repository, to NextHomeGameRetriever for
 * the event id. When a game comes back, a header layout is inflated with two of its views hidden,
 * and its image and two text views are overridden with the game's image, a fixed label and the
 * split title. The left button then calls clickListener with the attraction id, but only while the
 * device is connected.
 */
package com.dranotix.tickets.event_tickets.modules.next_home_game

import android.content.Context
import android.view.View
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.event_tickets.modules.next_home_game.retriever.NextHomeGameRetriever
import com.dranotix.tickets.event_tickets.modules.next_home_game.utils.date.NextHomeDateManagerImpl
import com.dranotix.tickets.event_tickets.modules.next_home_game.utils.device.NextHomeDeviceImpl
import com.dranotix.tickets.event_tickets.modules.next_home_game.utils.image.NextHomeImageManagerImpl
import com.dranotix.tickets.event_tickets.modules.repository.DiscoveryEventRepository
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NextHomeGameModule(
    private val context: Context,
    private val eventId: String,
    private val repository: DiscoveryEventRepository,
    private val clickListener: (String) -> Unit
) : TicketsSDKModule {

    override val prebuiltType = PrebuiltType.NEXT_HOME_GAME

    override suspend fun build(): ModuleBase {
        val module = ModuleBase(context, prebuiltType.moduleId)
        // The repository calls and helper setup run on Dispatchers.IO; only the resulting game, or
        // null, comes back to the caller's dispatcher for the view work below.
        val game = withContext(Dispatchers.IO) {
            val dateManager = NextHomeDateManagerImpl()
            val device = NextHomeDeviceImpl(module.context)
            val imageManager = NextHomeImageManagerImpl(device)

            NextHomeGameRetriever(
                repository,
                dateManager,
                imageManager
            ).invoke(eventId)
        }
        // When the retriever returns null, the module is returned bare, with no header, button
        // text or click listener.
        game?.let { next ->
            val header = module.setHeader(R.layout.tickets_venue_concession_image)
            header.findViewById<View>(R.id.tickets_tv_merch).visibility = View.GONE
            header.findViewById<View>(R.id.tickets_tv_experiences).visibility = View.GONE

            ModuleBase.ImageOverride(
                url = next.image,
                height = .5f
            ).override(header.findViewById(R.id.tickets_iv_venue_consession))

            ModuleBase.TextOverride(
                text = module.context.getString(R.string.tickets_next_home_game),
                orientation = ModuleBase.TextOverride.Orientation.LEFT
            ).override(header.findViewById(R.id.tickets_tv_food))

            ModuleBase.TextOverride(
                text = getFormattedLabel(next.title),
                orientation = ModuleBase.TextOverride.Orientation.RIGHT
            ).override(header.findViewById(R.id.tickets_tv_at_your_fingertips))

            module.setLeftButtonText(module.context.getString(R.string.tickets_next_home_game_get_tickets))
            // Taps while offline are dropped silently, with no message and no retry.
            module.setLeftClickListener {
                if (TmxNetworkUtil.isDeviceConnected()) {
                    clickListener(next.attractionId)
                }
            }
        }
        return module
    }

    /**
     * Puts a line break after each "vs.", so "Home vs. Away" becomes "Home vs." then " Away" on
     * the next line; titles without "vs." come back unchanged.
     */
    private fun getFormattedLabel(text: String): String {
        return text.replace(
            oldValue = "vs.",
            newValue = "vs.\n"
        )
    }
}
