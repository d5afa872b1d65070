/*
 * Registers a set of classes with a Koin dependency-injection container. Each extension function
 * adds one definition to a Module, and `_defaultModule` calls all twenty-five of them inside
 * `module { }`. Every definition is a factory, which builds a new instance on each lookup, except
 * `LoginStateManager`, which is a single. Constructor arguments come from `get()`, which finds a
 * definition by the parameter's type when the instance is built. `bind<...>()` also registers a
 * class under an interface type. `KoinApplication.defaultModule()` is the entry point that
 * installs the whole set.
 */
package org.koin.ksp.generated

import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.meta.annotations.ExternalDefinition

/**
 * Registered as single, so one `LoginStateManager` is created on first request and that same
 * object is returned to every later caller in the same Koin container. Any state it holds is
 * therefore shared by all of them. It takes no constructor arguments, so nothing else must be
 * registered for it to build. The ExternalDefinition annotation carries the class's package so
 * annotation-processed modules can locate this definition.
 */
@ExternalDefinition("com.dranotix.authenticationsdk.loginstate")
internal fun Module.defineComTicketmasterAuthenticationsdkLoginstateLoginStateManager() = single<com.dranotix.authenticationsdk.loginstate.LoginStateManager> { com.dranotix.authenticationsdk.loginstate.LoginStateManager() }

/**
 * A new `UniqueIdGenerator` is built on every lookup. Its `context` is resolved by type at that
 * moment. This module has no definition for that type, so a module loaded into the same container
 * must provide one, or the lookup throws when this factory runs.
 */
@ExternalDefinition("com.dranotix.authenticationsdk.internal.configuration.domain")
internal fun Module.defineComTicketmasterAuthenticationsdkInternalConfigurationDomainUniqueIdGenerator() = factory<com.dranotix.authenticationsdk.internal.configuration.domain.UniqueIdGenerator> { com.dranotix.authenticationsdk.internal.configuration.domain.UniqueIdGenerator(context = get()) }

// The three header values are passed in as injection parameters.
@ExternalDefinition("com.dranotix.authenticationsdk.internal.modernaccounts.domain")
internal fun Module.defineComTicketmasterAuthenticationsdkInternalModernaccountsDomainHeadersBuilder() = factory<com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder> { (version: String, apiKey: String, env: String) -> com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder(version = version, apiKey = apiKey, env = env) }

/**
 * Besides its own type, this is bound to `AccountGroupsRepository`, so a `get()` for that
 * interface builds this implementation. Because it is a factory, each such request yields a new
 * repository, and its `remoteDataSource` is resolved afresh too. `AccountGroupsService` below is
 * the definition registered under `AccountGroupsRemoteDataSource`.
 */
@ExternalDefinition("com.dranotix.authenticationsdk.internal.newarchitecture.accountgroups.data")
internal fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureAccountgroupsDataAccountGroupsRepositoryImpl() = factory<com.dranotix.authenticationsdk.internal.newarchitecture.accountgroups.data.AccountGroupsRepositoryImpl> { com.dranotix.authenticationsdk.internal.newarchitecture.accountgroups.data.AccountGroupsRepositoryImpl(remoteDataSource = get())}.bind<com.dranotix.authenticationsdk.internal.newarchitecture.accountgroups.domain.AccountGroupsRepository>()

/**
 * Each lookup builds a new `AccountGroupsUseCase`. Its `repository` is resolved by the parameter's
 * type when the factory runs, which the bind on `AccountGroupsRepositoryImpl` above can satisfy.
 */
@ExternalDefinition("com.dranotix.authenticationsdk.internal.newarchitecture.accountgroups.domain")
internal fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureAccountgroupsDomainAccountGroupsUseCase() = factory<com.dranotix.authenticationsdk.internal.newarchitecture.accountgroups.domain.AccountGroupsUseCase> { com.dranotix.authenticationsdk.internal.newarchitecture.accountgroups.domain.AccountGroupsUseCase(repository = get()) }

/**
 * The `client` argument has no definition in this module and must come from the container. The
 * bind exposes the service as `AccountGroupsRemoteDataSource`, so callers asking for that
 * interface receive a new service each time.
 */
@ExternalDefinition("com.dranotix.authenticationsdk.internal.newarchitecture.accountgroups.remote")
internal fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureAccountgroupsRemoteAccountGroupsService() = factory<com.dranotix.authenticationsdk.internal.newarchitecture.accountgroups.remote.AccountGroupsService> { com.dranotix.authenticationsdk.internal.newarchitecture.accountgroups.remote.AccountGroupsService(client = get()) }.bind<com.dranotix.authenticationsdk.internal.newarchitecture.accountgroups.data.api.AccountGroupsRemoteDataSource>()

/**
 * Builds the device-binding repository from four collaborators, each resolved by type when this
 * factory runs. The keystore, data-store and integrity-token definitions further down are bound to
 * the binding-local, key-local and attestation-remote data-source interfaces, and these arguments
 * can resolve to them. Since all of those are factories, this repository gets its own wrapper
 * instances rather than sharing them with other consumers. The bind makes it available as
 * `SafetixDeviceBindingRepository`.
 */
@ExternalDefinition("com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data")
internal fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDataSafetixDeviceBindingRepositoryImpl() = factory<com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.SafetixDeviceBindingRepositoryImpl> { com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.SafetixDeviceBindingRepositoryImpl(bindingRemoteDataSource = get(), bindingLocalDataSource = get(), attestationRemoteDataSource = get(), deviceKeyLocalDataSource = get())}.bind<com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository>()

/**
 * Uses three data-source types, two of them the same types the binding repository above takes. As
 * factories, each repository still receives separate instances of them. The bind registers it as
 * `SafetixDeviceKeyRepository`, which the key-related use cases below request.
 */
@ExternalDefinition("com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data")
internal fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDataSafetixDeviceKeyRepositoryImpl() = factory<com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.SafetixDeviceKeyRepositoryImpl> { com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.SafetixDeviceKeyRepositoryImpl(deviceKeyLocalDataSource = get(), deviceBindingRemoteDataSource = get(), deviceBindingLocalDataSource = get())}.bind<com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository>()

/**
 * Takes the binding repository by type, and the bind on the binding repository implementation lets
 * that interface resolve. Each lookup therefore also builds a new repository plus its four data
 * sources.
 */
@ExternalDefinition("com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest")
internal fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainAttestAttestDeviceKeyUseCase() = factory<com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest.AttestDeviceKeyUseCase> { com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest.AttestDeviceKeyUseCase(deviceBindingRepository = get()) }

/**
 * This is the widest graph in the module, with six constructor arguments. Five are named after the
 * start, complete, sign, attest and delete use cases defined in this file, and the sixth is the
 * binding repository. As factories, every `BindDeviceUseCase` gets its own copies. For example,
 * start, complete, sign and attest each pull in a separate binding repository rather than sharing
 * one. Definition order here does not matter, because nothing is resolved until this factory runs.
 */
@ExternalDefinition("com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind")
internal fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainBindBindDeviceUseCase() = factory<com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.BindDeviceUseCase> { com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.BindDeviceUseCase(startDeviceBindingUseCase = get(), deviceBindingRepository = get(), completeDeviceBindingUseCase = get(), signDeviceUseCase = get(), attestDeviceKeyUseCase = get(), deleteExistingDeviceKeyUseCase = get()) }

/**
 * Needs one repository, resolved by type on each lookup; a new use case and a new repository are
 * created every time.
 */
@ExternalDefinition("com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.complete")
internal fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainBindCompleteCompleteDeviceBindingUseCase() = factory<com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.complete.CompleteDeviceBindingUseCase> { com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.complete.CompleteDeviceBindingUseCase(repository = get()) }

/**
 * Depends on the key repository rather than the binding repository, so its instance graph goes
 * through `SafetixDeviceKeyRepositoryImpl` and its three data sources.
 */
@ExternalDefinition("com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.delete")
internal fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainBindDeleteDeleteExistingDeviceKeyUseCase() = factory<com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.delete.DeleteExistingDeviceKeyUseCase> { com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.delete.DeleteExistingDeviceKeyUseCase(deviceKeyRepository = get()) }

/**
 * Same shape as the complete step: one repository resolved per lookup, nothing cached between
 * calls.
 */
@ExternalDefinition("com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.start")
internal fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainBindStartStartDeviceBindingUseCase() = factory<com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.start.StartDeviceBindingUseCase> { com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.start.StartDeviceBindingUseCase(repository = get()) }

/**
 * Depends on `RecoverDeviceKeyUseCase`, which is defined after this one. That is fine because
 * `get()` runs only when this factory is invoked, after the whole module is loaded.
 */
@ExternalDefinition("com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.devicebindingrequired")
internal fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainDevicebindingrequiredFindDeviceKeyUseCase() = factory<com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.devicebindingrequired.FindDeviceKeyUseCase> { com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.devicebindingrequired.FindDeviceKeyUseCase(deviceKeyRepository = get(), recoverDeviceKeyUseCase = get()) }

/**
 * Built fresh per lookup from the key repository.
 */
@ExternalDefinition("com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey")
internal fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainRecoverdevicekeyRecoverDeviceKeyUseCase() = factory<com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey.RecoverDeviceKeyUseCase> { com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey.RecoverDeviceKeyUseCase(deviceKeyRepository = get()) }

/**
 * Built fresh per lookup from the binding repository.
 */
@ExternalDefinition("com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign")
internal fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainSignSignDeviceUseCase() = factory<com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign.SignDeviceUseCase> { com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign.SignDeviceUseCase(deviceBindingRepository = get()) }

/**
 * The `dataStore` and `moshi` arguments have no definitions in this module and must be supplied by
 * another loaded module. The bind exposes this class as the device-key local data source that the
 * key and binding repositories request.
 */
@ExternalDefinition("com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager")
internal fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceLocalDatamanagerSafetixDeviceKeyDataStore() = factory<com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager.SafetixDeviceKeyDataStore> { com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager.SafetixDeviceKeyDataStore(dataStore = get(), moshi = get()) }.bind<com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceKeyLocalDataSource>()

/**
 * Assembled from three generator objects and a key-store provider. The signed-data, key-pair and
 * certificate-chain generators each have a factory below, while `keyStoreProvider` does not. It is
 * bound as the binding local data source, so every repository lookup creates a new instance of it
 * and its generators.
 */
@ExternalDefinition("com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore")
internal fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceLocalKeystoreSafetixDeviceBindingKeyStore() = factory<com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceBindingKeyStore> { com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceBindingKeyStore(cmsSignedDataGenerator = get(), keyPairGenerator = get(), certificateChainGenerator = get(), keyStoreProvider = get()) }.bind<com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceBindingLocalDataSource>()

/**
 * Its only argument, `safetixSystemKeyStoreProvider`, is resolved by type from the container and
 * is not defined in this module.
 */
@ExternalDefinition("com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore")
internal fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceLocalKeystoreSafetixDeviceCertificateChainGenerator() = factory<com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceCertificateChainGenerator> { com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceCertificateChainGenerator(safetixSystemKeyStoreProvider = get()) }

/**
 * Resolves `keyStoreProvider` by type, the same argument name the keystore class above uses, and
 * builds a new generator per lookup.
 */
@ExternalDefinition("com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore")
internal fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceLocalKeystoreSafetixDeviceKeyPairGenerator() = factory<com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceKeyPairGenerator> { com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceKeyPairGenerator(keyStoreProvider = get()) }

/**
 * Has no constructor arguments; a new `CMSSignedDataGenerator` is created every time one is
 * requested.
 */
@ExternalDefinition("com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.cms")
internal fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceLocalKeystoreCmsCMSSignedDataGenerator() = factory<com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.cms.CMSSignedDataGenerator> { com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.cms.CMSSignedDataGenerator() }

/**
 * Resolves `context` by type on each lookup. The bind registers the provider under the attestation
 * remote data-source interface, so repositories needing attestation get this class.
 */
@ExternalDefinition("com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote")
internal fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceRemotePlayIntegrityTokenProvider() = factory<com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote.PlayIntegrityTokenProvider> { com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote.PlayIntegrityTokenProvider(context = get()) }.bind<com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixAttestationRemoteDataSource>()

/**
 * Mirrors the account-group repository. It is bound to `UserDetailsNewRepository`, and each
 * request builds a new implementation with a freshly resolved remote data source.
 */
@ExternalDefinition("com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.data")
internal fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureUserdetailsDataUserDetailsRepositoryImpl() = factory<com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.data.UserDetailsRepositoryImpl> { com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.data.UserDetailsRepositoryImpl(remoteDataSource = get())}.bind<com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.domain.UserDetailsNewRepository>()

/**
 * Each lookup yields a new use case, with its `repository` resolved by type at that time.
 */
@ExternalDefinition("com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.domain")
internal fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureUserdetailsDomainUserDetailsUseCase() = factory<com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.domain.UserDetailsUseCase> { com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.domain.UserDetailsUseCase(repository = get()) }

/**
 * The `client` argument has no definition in this module. The bind exposes this service as
 * `UserDetailsRemoteDataSource`.
 */
@ExternalDefinition("com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.remote")
internal fun Module.defineComTicketmasterAuthenticationsdkInternalNewarchitectureUserdetailsRemoteUserDetailsService() = factory<com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.remote.UserDetailsService> { com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.remote.UserDetailsService(client = get()) }.bind<com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.data.api.UserDetailsRemoteDataSource>()

/**
 * Declared with a getter, so every read runs `module { }` again and returns a new Module holding
 * all twenty-five definitions. Each call below adds exactly one definition. Because dependencies
 * are looked up only when an instance is built, the order of these calls does not affect
 * resolution.
 */
val _defaultModule get() = module {
	defineComTicketmasterAuthenticationsdkLoginstateLoginStateManager()
	defineComTicketmasterAuthenticationsdkInternalConfigurationDomainUniqueIdGenerator()
	// The lambda destructures its parameters by position. Callers must therefore pass
	// `parametersOf(version, apiKey, env)` in that order, and a lookup without three parameters
	// fails when the factory runs.
	defineComTicketmasterAuthenticationsdkInternalModernaccountsDomainHeadersBuilder()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureAccountgroupsDataAccountGroupsRepositoryImpl()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureAccountgroupsDomainAccountGroupsUseCase()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureAccountgroupsRemoteAccountGroupsService()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDataSafetixDeviceBindingRepositoryImpl()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDataSafetixDeviceKeyRepositoryImpl()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainAttestAttestDeviceKeyUseCase()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainBindBindDeviceUseCase()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainBindCompleteCompleteDeviceBindingUseCase()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainBindDeleteDeleteExistingDeviceKeyUseCase()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainBindStartStartDeviceBindingUseCase()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainDevicebindingrequiredFindDeviceKeyUseCase()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainRecoverdevicekeyRecoverDeviceKeyUseCase()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainSignSignDeviceUseCase()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceLocalDatamanagerSafetixDeviceKeyDataStore()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceLocalKeystoreSafetixDeviceBindingKeyStore()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceLocalKeystoreSafetixDeviceCertificateChainGenerator()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceLocalKeystoreSafetixDeviceKeyPairGenerator()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceLocalKeystoreCmsCMSSignedDataGenerator()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceRemotePlayIntegrityTokenProvider()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureUserdetailsDataUserDetailsRepositoryImpl()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureUserdetailsDomainUserDetailsUseCase()
	defineComTicketmasterAuthenticationsdkInternalNewarchitectureUserdetailsRemoteUserDetailsService()
}

/**
 * Public name for the same getter, so each read also builds a new Module through `_defaultModule`.
 */
val defaultModule get() = _defaultModule

/**
 * Hands the module to `modules()` to install every definition here into the application. A typical
 * use is calling `defaultModule()` inside `startKoin { }`.
 */
fun KoinApplication.defaultModule() = modules(defaultModule)
