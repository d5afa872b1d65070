/*
 * Converts a SystemExchange to and from a JSON object with five string fields: sourceToken,
 * sourceClientId, destinationClientId, destinationSystem and sourceSystem. fromJson matches each
 * key against options by index and reads its value through the one shared string adapter. It
 * builds the object only after the closing brace, so all five fields must be present and non-null.
 * toJson writes the same five names in a fixed order.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository.Service.SystemExchange

class ModernAccountsLoginRepository_Service_SystemExchangeJsonAdapter(moshi: Moshi) : JsonAdapter<SystemExchange>() {
  /**
   * The order of these names fixes the indices 0 to 4 that selectName returns in fromJson, so
   * reordering them without changing the when branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sourceToken", "sourceClientId",
      "destinationClientId", "destinationSystem", "sourceSystem")

  /**
   * A single String adapter is reused for every field, both when reading and when writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "sourceToken")

  override fun toString(): String = buildString(74) {
      append("GeneratedJsonAdapter(").append("ModernAccountsLoginRepository.Service.SystemExchange").append(')') }

  /**
   * Each local stays null until its key is seen, and a repeated key overwrites the earlier value.
   * An explicit JSON null throws unexpectedNull at once, while a key that never appears throws
   * missingProperty only after endObject.
   */
  override fun fromJson(reader: JsonReader): SystemExchange {
    var sourceToken: String? = null
    var sourceClientId: String? = null
    var destinationClientId: String? = null
    var destinationSystem: String? = null
    var sourceSystem: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options, and that case skips both the name and
      // its value, so extra keys are ignored.
      when (reader.selectName(this.options)) {
        0 -> sourceToken = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceToken", "sourceToken", reader)
        1 -> sourceClientId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceClientId", "sourceClientId", reader)
        2 -> destinationClientId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destinationClientId", "destinationClientId", reader)
        3 -> destinationSystem = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destinationSystem", "destinationSystem", reader)
        4 -> sourceSystem = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceSystem", "sourceSystem", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The object is built here, after endObject, because only then is it known which keys were
    // absent.
    return SystemExchange(
        sourceToken = sourceToken ?: throw Util.missingProperty("sourceToken", "sourceToken", reader),
        sourceClientId = sourceClientId ?: throw Util.missingProperty("sourceClientId", "sourceClientId", reader),
        destinationClientId = destinationClientId ?: throw Util.missingProperty("destinationClientId", "destinationClientId", reader),
        destinationSystem = destinationSystem ?: throw Util.missingProperty("destinationSystem", "destinationSystem", reader),
        sourceSystem = sourceSystem ?: throw Util.missingProperty("sourceSystem", "sourceSystem", reader)
    )
  }

  /**
   * A null value throws instead of writing JSON null, and every one of the five fields is always
   * written.
   */
  override fun toJson(writer: JsonWriter, value_: SystemExchange?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sourceToken")
    this.stringAdapter.toJson(writer, value_.sourceToken)
    writer.name("sourceClientId")
    this.stringAdapter.toJson(writer, value_.sourceClientId)
    writer.name("destinationClientId")
    this.stringAdapter.toJson(writer, value_.destinationClientId)
    writer.name("destinationSystem")
    this.stringAdapter.toJson(writer, value_.destinationSystem)
    writer.name("sourceSystem")
    this.stringAdapter.toJson(writer, value_.sourceSystem)
    writer.endObject()
  }
}
