/*
 * Gson-mapped, serializable subscription record whose predicates classify it by its type and
 * subType strings, ignoring case.
 */
package com.calnenor.app.data.component

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SubscriptionComponent(
  @SerializedName("subscriptionId") var subscriptionId: Int? = null,
  @SerializedName("type") var type: String,
  @SerializedName("subType") var subType: String? = null,
  @SerializedName("description") var description: String? = null,
  @SerializedName("identifier") var identifier: String,
  @SerializedName("name") var name: String,
  @SerializedName("notificationType") var notificationType: String? = "NO_ALERT",
  @SerializedName("notificationInterval") var notificationInterval: String? = null,
  @SerializedName("notificationDay") var notificationDay: String? = null,
  @SerializedName("notificationTime") var notificationTime: String? = null
) : BaseComponent(), Serializable {

  /**
   * True whenever type is author, whatever subType holds.
   */
  val isAuthor: Boolean get() = type.equals("author", true)

  /**
   * Needs both type and subType to be topic; a null subType gives false through the == true check.
   */
  fun isTopic(): Boolean {
    return type.equals("topic", true) &&
      subType?.equals("topic", true) == true
  }

  /**
   * Example: type TOPIC with subType Tag gives true.
   */
  fun isTag(): Boolean {
    return type.equals("topic", true) &&
      subType?.equals("tag", true) == true
  }

  /**
   * Follows the same pattern as the other topic checks, matching subType category.
   */
  fun isCategory(): Boolean {
    return type.equals("topic", true) &&
      subType?.equals("category", true) == true
  }
}
