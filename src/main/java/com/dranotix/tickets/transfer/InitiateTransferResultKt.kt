package com.dranotix.tickets.transfer
