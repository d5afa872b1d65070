package com.dranotix.mobile.android.library.countryselector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.annotation.processing.Generated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CountrySelectorToolbarHelper_Factory implements Factory<CountrySelectorToolbarHelper> {
  @Override
  public CountrySelectorToolbarHelper get() {
    return newInstance();
  }

  public static CountrySelectorToolbarHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CountrySelectorToolbarHelper newInstance() {
    return new CountrySelectorToolbarHelper();
  }

  private static final class InstanceHolder {
    static final CountrySelectorToolbarHelper_Factory INSTANCE = new CountrySelectorToolbarHelper_Factory();
  }
}
