package com.dranotix.mobile.android.library.eventnotfound

//Exception that is recorded to crashlytics
class EDPException : Exception()
