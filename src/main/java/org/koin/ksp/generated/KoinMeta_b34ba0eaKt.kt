/*
 * Declares a series of public functions, each with no parameters and an empty body, so calling any
 * of them does nothing and returns Unit; only their names carry information. The JvmName
 * annotation fixes the JVM facade class name at KoinMeta_b34ba0eaKt, whereas the default for this
 * file name would add a second Kt suffix. Each name is _KSP_ followed by a qualified type name
 * with its dots dropped and every segment capitalised. The functions are kept in alphabetical
 * order of those names.
 */
@file:JvmName("KoinMeta_b34ba0eaKt")

package org.koin.ksp.generated

// Empty marker functions, one per type known to the generated Koin metadata.

public fun _KSP_ComAndroidVolleyRequestQueueRequestFinishedListener() {}

public fun _KSP_ComTicketmasterTicketsBaseBasePresenter() {}

public fun _KSP_ComTicketmasterTicketsDatastoreFileFileHelper() {}

public fun _KSP_ComTicketmasterTicketsDatastoreTmxListDataStorage() {}

public fun _KSP_ComTicketmasterTicketsDatastoreTmxObjectDataStorage() {}

public fun _KSP_ComTicketmasterTicketsDiTicketsSdkKoinComponent() {}

/**
 * An underscore already inside a segment is kept as it is, which is why Event_tickets sorts ahead
 * of Eventanalytic: the underscore character orders before lowercase letters.
 */
public fun _KSP_ComTicketmasterTicketsEvent_ticketsAddtowalletsheetAddToWalletSheetProps() {}

public fun _KSP_ComTicketmasterTicketsEvent_ticketsTmxTicketsPagerContractPresenter() {}

public fun _KSP_ComTicketmasterTicketsEventanalyticAnalyticsApi() {}

public fun _KSP_ComTicketmasterTicketsEventlistDataEventListRemoteDataSource() {}

public fun _KSP_ComTicketmasterTicketsEventlistTmxEventListRepo() {}

public fun _KSP_ComTicketmasterTicketsNetworkIQueueNetworkRequests() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignCommonDomainExecutorPostExecutionThread() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignCommonPsdkbridgePSDKBridge() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorDataSourcesLocaleCountryResolver() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorDomainRepositoriesCountrySelectorRepository() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesSenderCacheSourcesContactContactsPrefsManager() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDataSourcesAssignSenderCache() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDataSourcesAssignSenderContactsPicker() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDataSourcesAssignSenderNetwork() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainAssignSenderRepository() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesContactValidator() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesSenderNavigationAssignSenderNavigationManager() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesSenderNetworkAssignSenderService() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesSenderPresentationTransferRequestManager() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureClientsupportDataApiClientSupportRemoteDataSource() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureClientsupportDataLocalClientSupportLocalDataSource() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureClientsupportDomainClientSupportRepository() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureCmsmodulesDataDatasourceCMSModuleRemoteDataSource() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureCmsmodulesDataDatasourceCMSPromoModuleRemoteDataSource() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureCmsmodulesDomainCMSModuleRepository() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureCmsmodulesDomainCMSPromoModuleRepository() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureEventsDataPendingtransfersAssignsPendingAssignLocalDataSource() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureEventsDataPendingtransfersAssignsPendingAssignRemoteDataSource() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureEventsDataPendingtransfersInvitesPendingInviteRemoteDataSource() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureEventsDataPendingtransfersInvitesPendingTransferPollingRemoteDataSource() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureEventsDomainPendingtransfersPendingTransfersRepository() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureOrdersDataApiEventSecureTicketsRemoteDataSource() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureOrdersDataLocalEventSecureTicketsLocalDataSource() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureOrdersDomainEventRepository() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureTermsofuseDataTermsOfUseConfigDataSource() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureTermsofuseDataTermsOfUseRemoteDataSource() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureTermsofuseDomainTermsOfUseRepository() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureTicketdetailsDataDatasourcesTicketDetailsLocalDataSource() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureTicketdetailsDataDatasourcesTicketDetailsRemoteDataSource() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureTicketdetailsDomainRepositoriesSensorDataRepository() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureTicketdetailsDomainRepositoriesTicketDetailsRepository() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureTransferDataCancelTransferRemoteDataSource() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureTransferDomainCancelTransferRepository() {}

/**
 * Since every body is empty, adding, removing or renaming one of these changes only which names
 * the facade class exposes, and no code in this file depends on any other; a new entry should go
 * at its alphabetical place.
 */
public fun _KSP_ComTicketmasterTicketsNewarchitectureUtilPreferencesProvider() {}

public fun _KSP_ComTicketmasterTicketsNewarchitectureUtilStringProvider() {}

public fun _KSP_ComTicketmasterTicketsTicketssdkInternalConfigurationOldbridgeApigeeSetter() {}

public fun _KSP_ComTicketmasterTicketsTicketssdkInternalConfigurationOldbridgeUserInfoUpdater() {}

/**
 * Library types get markers the same way as the program's own types:
 * io.ktor.client.engine.HttpClientEngine yields IoKtorClientEngineHttpClientEngine.
 */
public fun _KSP_IoKtorClientEngineHttpClientEngine() {}

/**
 * HttpClient follows the engine entry because, after the shared IoKtorClient prefix, capital E
 * orders before capital H.
 */
public fun _KSP_IoKtorClientHttpClient() {}

/**
 * For kotlinx.serialization.json.Json the package segment json and the simple name Json both
 * appear, so the suffix reads JsonJson once each is capitalised.
 */
public fun _KSP_KotlinxSerializationJsonJson() {}
