package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel
