package uz.moychi.pos.api.generated.apis

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HTTP
import uz.moychi.pos.api.generated.models.DeleteAccountDto
import uz.moychi.pos.api.generated.models.DeleteAccountResponseDto

/**
 * Please note:
 * This file was generated. Do not modify it!
 */
interface AccountApi {
    /**
     * Deletes the signed-in store account.
     *
     * @return [Response<DeleteAccountResponseDto>]
     */
    // DELETE with a request body has to be declared through @HTTP
    @HTTP(method = "DELETE", path = "v1/account", hasBody = true)
    suspend fun accountControllerDelete(
        @Body deleteAccountDto: DeleteAccountDto
    ): Response<DeleteAccountResponseDto>
}
