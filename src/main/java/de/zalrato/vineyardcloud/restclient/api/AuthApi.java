package de.zalrato.vineyardcloud.restclient.api;

import de.zalrato.vineyardcloud.restclient.model.EmailToken;
import de.zalrato.vineyardcloud.restclient.model.LoginData;
import de.zalrato.vineyardcloud.restclient.model.LoginResult;
import de.zalrato.vineyardcloud.restclient.model.NewPasswordData;
import de.zalrato.vineyardcloud.restclient.model.RefreshTokenData;
import de.zalrato.vineyardcloud.restclient.model.UserName;
import de.zalrato.vineyardcloud.restclient.model.UserToken;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit interface for login, token handling and password reset under auth/.
 */
public interface AuthApi {
  /**
   * Check token validity
   * Check if token is valid.
   * @param emailToken Token sent by email to check validity (required)
   * @return Call&lt;EmailToken&gt;
   */
  
  @GET("auth/checktoken")
  Call<EmailToken> checkTokenValidityUsingGET(@retrofit2.http.Query("emailToken") String emailToken);

  /**
   * Impersonate customer
   * Allows app administrators to log in with different user
   * @param customerId ID of Customer (required)
   * @return Call&lt;LoginResult&gt;
   */
  
  @Headers({
      "Content-Type:application/json"
  })
  @POST("auth/impersonate")
  Call<LoginResult> impersonateUsingPOST(@retrofit2.http.Query("customerId") Integer customerId);


  /**
   * Invalidate Token
   * A token can be invalidated server side, so it cant be used anymore for authentification purpose.
   * @param body userToken (optional)
   * @return Call&lt;UserToken&gt;
   */
  
  @Headers({
      "Content-Type:application/json;charset=UTF-8"
  })
  @POST("auth/invalidatetoken")
  Call<UserToken> invalidateTokenUsingPOST(@Body UserToken body);


  /**
   * QR Code Login
   * Allow or deny a login process per QR Code
   * @param code QR-Code, read from web page (optional)
   * @return Call&lt;LoginResult&gt;
   */
  
  @FormUrlEncoded
  @POST("auth/loginqrcode")
  Call<LoginResult> loginQrCodeUsingPOST(@retrofit2.http.Field("code") String code);


  /**
   * Login with username and password (using tokens)
   * With valid credentials a new login token is generated. It can be used as Bearer Authentication Token Header in further requests
   * @param body loginData (optional)
   * @return Call&lt;LoginResult&gt;
   */
  
  @Headers({
      "Content-Type:application/json;charset=UTF-8"
  })
  @POST("auth/login")
  Call<LoginResult> loginUsingPOST(@Body LoginData body);


  /**
   * Log out and invalidates the token
   * Logout a user
   * @return Call&lt;Void&gt;
   */
  
  @Headers({
      "Content-Type:application/json"
  })
  @POST("auth/logout")
  Call<Void> logoutUsingPOST();


  /**
   * Refreshes the access Token
   * @param body refreshTokenData (optional)
   * @return Call&lt;LoginResult&gt;
   */
  
  @Headers({
      "Content-Type:application/json;charset=UTF-8"
  })
  @POST("auth/refresh")
  Call<LoginResult> refreshUsingPOST(@Body RefreshTokenData body);


  /**
   * Sets a new password for the user of the specified password token
   * New password if the email token is valid 
   * @param body newPasswordData (optional)
   * @return Call&lt;NewPasswordData&gt;
   */
  
  @Headers({
      "Content-Type:application/json;charset=UTF-8"
  })
  @POST("auth/newpassword")
  Call<NewPasswordData> saveNewPasswordUsingPOST(@Body NewPasswordData body);


  /**
   * Sends email with password forgotten token
   * @param body userName (optional)
   * @return Call&lt;Void&gt;
   */
  
  @Headers({
      "Content-Type:application/json;charset=UTF-8"
  })
  @POST("auth/sendPasswordForgottenEmail")
  Call<Void> sendPasswordForgottenEmailUsingPOST(@Body UserName body);

}
