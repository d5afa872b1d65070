package com.dranotix.tickets.event_tickets.device.models
