package com.dranotix.voltron;

import com.dranotix.voltron.datamodel.CopyData;
import com.dranotix.voltron.datamodel.PreregistrationData;
import com.dranotix.voltron.datamodel.RegisterData;
import com.dranotix.voltron.exception.InitializationException;
import com.dranotix.voltron.internal.MapperProvider;
import com.dranotix.voltron.internal.datamapper.ReggieCopyResponseMapper;
import com.dranotix.voltron.internal.datamapper.ReggiePreregistrationInfoMapper;
import com.dranotix.voltron.internal.datamapper.ReggieRegisterResponseMapper;
import com.dranotix.voltron.internal.response.PreregistrationResponse;
import com.dranotix.voltron.internal.response.RegisterResponse;
import com.dranotix.voltron.param.RegisterBody;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import retrofit2.Call;

public class Reggie implements VoltronUnit {

  private final MapperProvider mapperProvider;
  protected final ReggieApiProvider apiProvider;
  private final int endpoint;

  public Reggie(@Endpoint int endpoint) {
    this.mapperProvider = new MapperProvider();
    this.apiProvider = new ReggieApiProvider();
    this.endpoint = endpoint;
  }

  /**
   * Gets an instance of Reggie.
   *
   * @return Reggie.
   * @throws InitializationException If Voltron not initialized, or Reggie hasn't been initialized.
   */
  public static Reggie getInstance() throws InitializationException {
    return Voltron.getUnit(Reggie.class);
  }

  int getEndpoint() {
    return endpoint;
  }

  /**
   * Get preregistration info.
   *
   * @param attractionId The attraction id.
   * @return NetworkCall of PreregistrationData.
   */
  public NetworkCall<PreregistrationData> getPreregistrationInfo(String attractionId) {
    ReggiePreregistrationInfoMapper mapper =
        mapperProvider.getDataMapper(ReggiePreregistrationInfoMapper.class);

    Call<PreregistrationResponse> prepChallenge = apiProvider.getReggieApi()
        .preregistration(
            ReggieApi.REGGIE_PREREGISTRATION_VERSION,
            attractionId);
    return new NetworkCall<>(new RetrofitExecutor<>(mapper, prepChallenge));
  }

  /**
   * Register with a preregistration.
   *
   * @param registerBody A RegisterBody.
   * @return NetworkCall of RegisterData.
   */
  public NetworkCall<RegisterData> postRegister(RegisterBody registerBody) {
    ReggieRegisterResponseMapper mapper =
        mapperProvider.getDataMapper(ReggieRegisterResponseMapper.class);
    Call<RegisterResponse> postRegister = apiProvider.getReggieApi().register(registerBody);
    return new NetworkCall<>(new RetrofitExecutor<>(mapper, postRegister));
  }

  /**
   * Get the copy for a preregistration.
   *
   * @param lang         Language code.
   * @param attractionId The attraction id.
   * @return NetworkCall of CopyData.
   */
  public NetworkCall<CopyData> getCopy(String lang, String attractionId) {
    ReggieCopyResponseMapper mapper =
        mapperProvider.getDataMapper(ReggieCopyResponseMapper.class);
    Call<Map<String, String>> copyJson =
        apiProvider.getReggieApi().getCopy(ReggieApi.REGGIE_COPY_API_VERSION, lang, attractionId);
    return new NetworkCall<>(new RetrofitExecutor<>(mapper, copyJson));
  }

  /**
   * Endpoint to use.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface Endpoint {
    int ENDPOINT_PRODUCTION = 0;
    int ENDPOINT_INTQA = 1;
  }
}
