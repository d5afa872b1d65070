package com.dranotix.voltron.aws;

public final class R {

  private R() {}
}
