package com.dranotix.tickets.newarchitecture.transfer.domain
