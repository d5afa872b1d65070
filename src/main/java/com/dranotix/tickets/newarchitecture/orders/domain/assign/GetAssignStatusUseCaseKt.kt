package com.dranotix.tickets.newarchitecture.orders.domain.assign
