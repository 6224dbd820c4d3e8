/*
 * Serializable store record with a nested subscription-status enum; counts and dates stay strings,
 * and only validUntil may be null.
 */
package uz.moychi.pos.api.generated.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public data class StoreDto(
  @Contextual
  public val id: UUID,
  public val name: String,
  public val plan: String,
  public val subscriptionStatus: SubscriptionStatus,
  public val maxUsers: String,
  public val seatsUsed: String,
  public val validUntil: String?,
  public val createdAt: String,
) {
  @Serializable
  public enum class SubscriptionStatus(
    public val `value`: String,
  ) {
    /**
     * kotlinx serialization writes constant names, not the value field, so each name must match
     * its wire string.
     */
    active("active"),
    trialing("trialing"),
    past_due("past_due"),
    canceled("canceled"),
  }
}
