package com.dranotix.android.shared.tracking
