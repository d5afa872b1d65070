package com.dranotix.tickets.newarchitecture.resale.domain
