/*
 * Gathers the string names of tracking and marketing targets as constants on one annotation type,
 * so code can refer to a target by constant instead of repeating a literal.
 */
package com.dranotix.voltron.param.types;

/**
 * The annotation declares no elements; fields in an annotation body are implicitly public static
 * final, so each constant is a compile-time String usable wherever a target name is compared or
 * sent. Values are case-sensitive exactly as written, and some begin with a lower-case letter.
 */
public @interface TargetType {
    String DOUBLE_CLICK = "DoubleClick";
    String ADJUST = "Adjust";
    String AD_WORDS = "AdWords";
    String BING = "Bing";
    String BRANCH = "Branch";
    String FACEBOOK = "Facebook";
    String FACEBOOK_BRANCH = "FacebookBranch";
    String FULL_STORY = "FullStory";
    String GOOGLE_MARKETING_PLATFORM = "GoogleMarketingPlatform";
    String LIVE_RAMP = "LiveRamp";
    String SALESFORCE_DMP = "SalesforceDMP";
    String SLACK = "Slack";
    String SNOWFLAKE = "Snowflake";
    String TMPIXEL= "TMPixel";
    String TAPLYTICS = "Taplytics";
    String MEDIA_MATH = "MediaMath";
    String AD_ZERK = "AdZerk";
    String FLOODLIGHT = "Floodlight";
    String ADOBE_MARKETING_CLOUD = "AdobeMarketingCloud";
    String ATLAS_BY_FACEBOOK = "AtlasbyFacebook";
    String BASIS_NET = "BasisNet";
    String YOUTUBE = "Youtube";
    String IMPACT_RADIUS = "ImpactRadius";
    String S3_DUMP = "S3Dump";
    String QUALITY_ANALYTICS = "QualityAnalytics";
    String LORROVIA = "Lorrovia";
    String SFMC = "SFMC";
    String PARDOT = "Pardot";
    String MONETATE = "Monetate";
    String NARRATIVE = "Narrative";
    String KRUX_ADM = "KruxADM";
    String M_PARTICLE = "mParticle";
    String CLEVER_TAP = "CleverTap";
    String FABRIC_CRASHLYTICS = "FabricCrashlytics";
    String QUANTCAST = "Quantcast";
    String AMAZON_S3 = "AmazonS3";
    String XG_4_KEN = "xg4ken";
    String AMAZON_KINESIS = "AmazonKinesis";
    String AMPLITUDE = "Amplitude";
}
