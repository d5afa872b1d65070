package com.dranotix.mobile.android.library.countryselector.di;

import com.dranotix.mobile.android.library.countryselector.CountrySelectorToolbarHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class CountrySelectorModule_ProvideCountrySelectorToolbarHelperFactory implements Factory<CountrySelectorToolbarHelper> {
  private final CountrySelectorModule module;

  private CountrySelectorModule_ProvideCountrySelectorToolbarHelperFactory(
      CountrySelectorModule module) {
    this.module = module;
  }

  @Override
  public CountrySelectorToolbarHelper get() {
    return provideCountrySelectorToolbarHelper(module);
  }

  public static CountrySelectorModule_ProvideCountrySelectorToolbarHelperFactory create(
      CountrySelectorModule module) {
    return new CountrySelectorModule_ProvideCountrySelectorToolbarHelperFactory(module);
  }

  public static CountrySelectorToolbarHelper provideCountrySelectorToolbarHelper(
      CountrySelectorModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCountrySelectorToolbarHelper());
  }
}
