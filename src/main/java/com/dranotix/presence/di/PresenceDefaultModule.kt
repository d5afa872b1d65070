package com.dranotix.presence.di

import com.dranotix.presence.SecureEntryViewModel
import com.dranotix.presence.bitmap.CreateTokenBitmapUseCase
import com.dranotix.presence.metadata.domain.ConvertDeviceKeyBindingToProtobufUseCase
import com.dranotix.presence.metadata.domain.ConvertRetMetadataToProtobufUseCase
import com.dranotix.presence.metadata.domain.CreateRetMetadataUseCase
import com.dranotix.presence.time.SecureEntryClock
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The default module of the secure entry SDK: the annotated classes outside any @Module, in the
 * form the Koin annotation processor gives them. SecureEntryClock and the view model need the
 * Context that SecureEntryKoinContext.loadModules registers.
 */
val _defaultModule: Module
    get() = module {
        factory<CreateTokenBitmapUseCase> { CreateTokenBitmapUseCase() }
        factory<ConvertDeviceKeyBindingToProtobufUseCase> { ConvertDeviceKeyBindingToProtobufUseCase() }
        factory<ConvertRetMetadataToProtobufUseCase> {
            ConvertRetMetadataToProtobufUseCase(convertDeviceKeyBindingToProtobufUseCase = get())
        }
        factory<CreateRetMetadataUseCase> { CreateRetMetadataUseCase() }
        factory<SecureEntryClock> { SecureEntryClock.getInstance(get()) }
        viewModel<SecureEntryViewModel> {
            SecureEntryViewModel(
                createTokenBitmapUseCase = get(),
                createRetMetadataUseCase = get(),
                convertRetMetadataToProtobufUseCase = get(),
                keyStore = get(),
                secureEntryClock = get(),
            )
        }
    }

val defaultModule: Module
    get() = _defaultModule
