package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.cms

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbSignatureAlgorithm
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult
import java.security.PrivateKey
import java.security.cert.X509Certificate
import org.bouncycastle.cert.jcajce.JcaCertStore
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder
import org.bouncycastle.cms.CMSProcessableByteArray
import org.bouncycastle.cms.CMSSignedData
import org.bouncycastle.cms.CMSTypedData
import org.bouncycastle.cms.SignerInfoGenerator
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder
import org.bouncycastle.operator.ContentSigner
import org.bouncycastle.operator.DigestCalculatorProvider
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder
import org.koin.core.annotation.Factory

@Factory
/**
 * `CMSSignedDataGenerator` is responsible for generating a CMS (Cryptographic Message Syntax) signed data structure.
 *
 * The `sign` function takes in the data to be signed, a private key for signing, a signature algorithm, and a certificate chain.
 * It uses the Bouncy Castle library to generate the CMS signed data, and returns the encoded CMS signed data as a ByteArray
 * wrapped in a [BaseResult]. Any exception during signing is returned as a generic error.
 *
 *
 * @see DbSignatureAlgorithm for the available signature algorithms.
 */
internal class CMSSignedDataGenerator {

    /**
     * The first certificate in certificateChain must belong to privateKey, because it identifies
     * the signer. An empty chain throws here and is returned as a generic error.
     */
    fun sign(
        data: ByteArray,
        privateKey: PrivateKey,
        signatureAlgorithm: DbSignatureAlgorithm,
        certificateChain: List<X509Certificate>
    ): BaseResult<ByteArray, DeviceBindingError> {
        // Every failure, including a Bouncy Castle exception or an algorithmName the key's type
        // cannot use, is caught below and becomes a generic error rather than propagating.
        return try {
            val cmsData: CMSTypedData = CMSProcessableByteArray(data)

            val contentSigner: ContentSigner =
                JcaContentSignerBuilder(signatureAlgorithm.algorithmName).build(privateKey)
            val digestCalculatorProvider: DigestCalculatorProvider =
                JcaDigestCalculatorProviderBuilder().build()
            val signerInfoGenerator: SignerInfoGenerator =
                JcaSignerInfoGeneratorBuilder(digestCalculatorProvider).build(
                    contentSigner,
                    JcaX509CertificateHolder(certificateChain[0])
                )
            val cmsSignedDataGenerator = org.bouncycastle.cms.CMSSignedDataGenerator()

            cmsSignedDataGenerator.addSignerInfoGenerator(signerInfoGenerator)
            // The whole chain is embedded, not just the signer's certificate, so a verifier can
            // build the path from the signed data alone.
            cmsSignedDataGenerator.addCertificates(JcaCertStore(certificateChain))

            // Passing true encapsulates data inside the structure, so the encoded output carries
            // the content as well as the signature.
            val cmsSignedData: CMSSignedData = cmsSignedDataGenerator.generate(cmsData, true)

            cmsSignedData.encoded.toSuccessResult()
        } catch (exception: Exception) {
            exception.toGenericError()
        }
    }
}
