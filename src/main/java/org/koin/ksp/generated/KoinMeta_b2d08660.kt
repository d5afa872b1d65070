/*
 * Declares empty top-level functions in this package. Each takes no parameters, returns Unit and
 * has an empty body, so calling one has no effect and their names are their only content.
 */
package org.koin.ksp.generated

fun _KSP_ComSquareupMoshiMoshi() {}
fun _KSP_AndroidxDatastoreCoreDataStore() {}
fun _KSP_Retrofit2RetrofitBuilder() {}
fun _KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDataLocalSafetixAttestationRemoteDataSource() {}
fun _KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDataLocalSafetixDeviceBindingLocalDataSource() {}
fun _KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDataLocalSafetixDeviceKeyLocalDataSource() {}
fun _KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDataRemoteSafetixDeviceBindingRemoteDataSource() {}
fun _KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainSafetixDeviceBindingRepository() {}
/**
 * Any further declaration here needs a new name, since two parameterless top-level functions with
 * one name in the same package conflict at compile time.
 */
fun _KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainSafetixDeviceKeyRepository() {}
