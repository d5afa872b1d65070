package com.dranotix.tickets.newarchitecture.ticketdetails.domain
