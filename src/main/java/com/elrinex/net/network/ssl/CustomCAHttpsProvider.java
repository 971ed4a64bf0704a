/*
 * Builds HTTPS connections whose trust rests on one CA certificate bundled in the app's assets.
 * loadCertificate parses the asset as X.509, and loadKeyStore places it in an empty keystore under
 * the alias "ca". getSslContext turns that keystore into a TLS context and caches it in the static
 * sslContext field. openHttpsConnection then puts the context's socket factory, wrapped in
 * NoSSLv3SocketFactory, on a new connection. Every caller shares the cached context, so the first
 * successful build decides the trust settings.
 */
package com.elrinex.net.network.ssl;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class CustomCAHttpsProvider {

	public static String wildcardHost = "*.service.example";
	public static SSLContext sslContext = null;

	public static KeyStore loadKeyStore(Context context) throws KeyStoreException, CertificateException,NoSuchAlgorithmException, IOException {

		String type = KeyStore.getDefaultType();
		KeyStore keyStore = KeyStore.getInstance(type);

		// Loading with null stream and password starts an empty in-memory keystore;
		// setCertificateEntry throws KeyStoreException on a keystore that was never loaded.
		keyStore.load(null, null);
		keyStore.setCertificateEntry("ca", loadCertificate(context));
		return keyStore;
	}

	private static HostnameVerifier getWildcardVerifier() {
		return new HostnameVerifier() {

			public boolean verify(String hostname, SSLSession session) {
				HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
				return hv.verify(wildcardHost, session);
			}
		};
	}

	public static HttpsURLConnection openHttpsConnection(String url, Context context, boolean verifyHostname) throws Exception {
		HttpsURLConnection connection;
		// The cast fails with ClassCastException when the URL is not https.
		connection = (HttpsURLConnection) new URL(url).openConnection();

		// After the first call this returns the cached context, and the context argument has no
		// further effect.
		sslContext = getSslContext(context);
		SSLSocketFactory socketFactory = sslContext.getSocketFactory();
		socketFactory = new NoSSLv3SocketFactory(socketFactory);

		connection.setSSLSocketFactory(socketFactory);

		if (verifyHostname) {
			connection.setHostnameVerifier(getWildcardVerifier());
		}
		return connection;
	}

	public static SSLContext getSslContext(Context context) throws IOException {
		// The context is built only once; later calls skip the keystore and certificate work
		// entirely.
		if (sslContext == null) {
			try {
				KeyStore keyStore = loadKeyStore(context);

				String alg = TrustManagerFactory.getDefaultAlgorithm();
				TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(alg);
				trustManagerFactory.init(keyStore);

				sslContext = SSLContext.getInstance("TLS");
				sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
			} catch (KeyStoreException e) {
				// All four checked failures become an IOException with the same message, so
				// callers handle a single exception type.
				throw new IOException("invalid cert!", e);
			} catch (CertificateException e) {
				throw new IOException("invalid cert!", e);
			} catch (NoSuchAlgorithmException e) {
				throw new IOException("invalid cert!", e);
			} catch (KeyManagementException e) {
				throw new IOException("invalid cert!", e);
			}
		}
		return sslContext;
	}

	public static Certificate loadCertificate(Context context) throws CertificateException, IOException {
		String type = "X.509";
		InputStream ins = context.getAssets().open("app.cer");
		Certificate certificate = null;
		try {
			CertificateFactory cf = CertificateFactory.getInstance(type);
			certificate = cf.generateCertificate(ins);
		} finally {
			// The asset stream is closed even when parsing throws.
			ins.close();
		}
		return certificate;
	}
}
