package com.dranotix.mobile.android.library.one_trust

/**
 * Each constant maps an SDK or library to the id passed to getConsentStatusForSDKId in
 * isSdkEnabledByOneTrust, where only a status of exactly 1 counts as consent. Lookups use id, not
 * the constant name, so renaming a constant leaves consent checks unchanged, though code relying
 * on name or valueOf would differ. Ids must stay distinct, or two SDKs would share one consent
 * answer.
 */
enum class OneTrustCategory(val id: String) {
    LormelixCaptureSdk("PLACEHOLDER_LORMELIX_SDK_ID"),
    orgAspectjLangInternal("957cef2a-2ca9-4796-802a-12627ea7cf3c"),
    comTicketmasterVoltronIdentity("09f04d91-8101-40d2-a35a-1895dcfbd683"),
    firebaseMessagingAndroidSdk("abaf82e3-e22c-4da6-9caa-1958ad41d6ab"),
    firebaseAuthAndroidSdk("55aa730d-b14c-4f56-92ca-2046d77f1faf"),
    firebaseCoreAndroidSdk("0e57455d-edb6-4e32-ac64-21b2b5df6c9e"),
    comMparticleInternal("ad7632ba-833a-46b9-a531-3dc10ccfddf0"),
    gsonReflectAndroidSdk("00d4ade6-d5a4-4eee-9f16-3e1dd2e46f88"),
    firebaseIIDAndroidSdk("c9010efe-5d39-4e18-b1f5-4382c370a216"),
    firebaseConfigAndroidSdk("161b2a80-4d19-4117-8f14-477661e6265a"),
    orgAspectjRuntimeInternal("25d31b9f-224a-4a01-92c4-5108bad4f60d"),
    firebaseAnalyticsAndroidSdk("3ca8bba0-c66b-4ff7-8d75-5113310ad99a"),
    crashlyticsAnswersAndroidSdk("845cebd8-01fa-4a19-9a76-51bb86b0e044"),
    firebaseAbtAndroidSdk("3c48b075-11be-44a0-81cd-552294d030e5"),
    retrofit("9a92cd57-ee57-4499-bdb8-557f13b8ae8d"),
    orgAspectjInternal("93fd8e02-1d26-42d3-84b9-5c74b7c6376d"),
    okHttp("4fc3b249-4930-436b-930f-5deb530f2087"),
    crashlyticsAndroidCoreSdk("3230e0d8-662e-4766-90b7-69377ccdad5e"),
    googleTagManager("5129d559-6039-43a4-a1ff-6c3d7c3f85a0"),
    firebaseAnalytics("a8f31d1d-7eba-4fe3-a59c-6e18ea9e9ffa"),
    comAndroidInternal("7c45815a-4775-4e82-902b-707773d722f7"),
    comMparticleIdentity("e9f4608c-4c9e-4c0b-953a-7e551b7aa30a"),
    orgApacheHttpAuth("b15be9fa-7141-44cb-8929-83d16c9dad29"),
    androidDatabinding("38f94ea5-9f81-4eae-9f5b-8b0d90eac86a"),
    AdMob("f3548da0-66ee-47fd-bd15-8c4d0d45f28b"),
    gsonStream("e0ec49a8-e6c3-4971-9464-9de653f7bdc4"),
    comTicketmasterVoltronInternal("7fc7513c-7493-466b-b69f-a04393322bb5"),
    gsonAnnotations("73eb86a6-f1dc-4a20-935f-a22aa383eaef"),
    comSalesforceMarketingcloudNotifications("97b460e7-171c-40d3-8cab-ac336cd93310"),
    comObrenorServices("c39d2c91-4f6e-4761-af7e-ad0e892e447b"),
    firebasePerf("b8d0b5fe-aef3-4f7a-9afd-c0aff60ef3e0"),
    crashlyticsSdk("f68b644f-0c80-4a0c-81f1-cae4e6cc56e1"),
    crashlyticsForBeta("d409ab65-ed25-4225-81ba-d600b0876cf7"),
    comGoogleMaps("64ee66ec-63f1-4249-9ee4-dad9fb9b93fc"),
    volley("8ffd4748-c9d8-47dd-8973-e60f61556e33"),
    firebaseDatabase("210c2821-e37e-4f3e-9d02-f41cbf8da46e"),
    Dagger("58b1bc46-79a8-4e39-8bb0-fc44b38f8afb"),
    comGoogleFirebaseInternal("877d9e8d-321f-4dd5-9ce8-fec7c3aa52f3"),
    gson("35b722f3-ed7a-4ada-b5b7-ff1c9d469a5d"),
    comTicketmasterPresencesdkLogin("5719ed2e-74ac-451b-b2af-ff675f4aa2c8");
}
