/*
 * Adds an api-key query parameter to every outgoing request and then passes the rewritten request
 * down the chain. The key is produced by decode, with arguments chosen by whether Reggie's
 * endpoint is production. decode shifts each char, rotates the array left and optionally reverses
 * it.
 */
package com.dranotix.voltron;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ReggieClientInterceptor implements Interceptor {

  private static final String API_KEY = "api-key";
  private static final String PROD_API_KEY_VALUE = "";
  private static final String INT_QA_API_KEY_VALUE = "";
  private static final String CONTENT_TYPE_HEADER = "Content-Type: application/json";

  /**
   * Subtracted from every decoded char, so the net shift per char is shift minus 150.
   */
  private static int charOffset = 150;

  @Override
  public Response intercept(Chain chain) throws IOException {
    final Request request = chain.request();
    final Request newRequest;

    HttpUrl.Builder urlBuilder = request.url().newBuilder();

    HttpUrl httpUrl;

    // Any endpoint value other than production, not only intqa, takes the second branch.
    if (Reggie.getInstance().getEndpoint() == Reggie.Endpoint.ENDPOINT_PRODUCTION) {
      httpUrl = urlBuilder
          .addQueryParameter(API_KEY, decode(35, new char[]{}, 205, 36, true).intern())
          .build();
    } else {
      httpUrl = urlBuilder
          .addQueryParameter(API_KEY, decode(17, new char[]{}, 204, 36, true).intern())
          .build();
    }

    newRequest = request.newBuilder()
        .url(httpUrl)
        .build();

    // Reads a header of the new request; the value is not used.
    newRequest.header(CONTENT_TYPE_HEADER);

    return chain.proceed(newRequest);
  }

  // Shifts each char, rotates the result left by the given amount and optionally reverses it.
  private static String decode(int rotation, char[] chars, int shift, int length, boolean reverse) {
    // chars must hold at least length entries, and rotation must not exceed length.
    char[] decoded = new char[length];
    for (int i = 0; i < length; i++) {
      // With shift 205 each char rises by 55, and with 204 it rises by 54.
      decoded[i] = (char) (chars[i] + shift);
      decoded[i] -= charOffset;
    }

    // This is a left rotation. For example, length 5 with rotation 2 gives rest 3, so the array
    // abcde becomes cdeab.
    if (rotation > 0) {
      char[] copy = new char[length];
      System.arraycopy(decoded, 0, copy, 0, length);
      int rest = length - rotation;
      System.arraycopy(copy, 0, decoded, rest, rotation);
      System.arraycopy(copy, rotation, decoded, 0, rest);
    }

    char[] result;
    // Reversal is applied after rotation, so cdeab becomes baedc.
    if (reverse) {
      result = new char[length];
      for (int i = 0; i < length; i++) {
        result[i] = decoded[length - i - 1];
      }
    } else {
      result = decoded;
    }
    return new String(result);
  }

}
