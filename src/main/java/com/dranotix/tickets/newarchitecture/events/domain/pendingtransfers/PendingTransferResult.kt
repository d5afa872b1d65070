package com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers
