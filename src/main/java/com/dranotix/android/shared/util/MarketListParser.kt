/*
 * Parses a JSON object into a list of MarketId by walking Jackson tokens by hand. parse reads the
 * top-level fields and passes the value of "markets" to parseMarketList, which calls parseMarket
 * once per array element. Each step leaves the parser on a known token for the next one. Other
 * fields are skipped with skipChildren, and Jackson or IO errors are rethrown as ParseException.
 */
package com.dranotix.android.shared.util

import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.obrenor.app.model.MarketId
import com.obrenor.services.parsers.JacksonByteParser
import com.obrenor.services.parsers.ParseException
import java.io.IOException

/**
 * Parses a JSON Object containing a list of markets
 * {
 * "markets" : [
 * { "name":"California","id":"41001"},
 * { "name":"Illinois","id":"41002"} ]
 * }
 */
class MarketListParser : JacksonByteParser<List<MarketId>>() {

    @Throws(ParseException::class)
    override fun parse(parser: JsonParser?): List<MarketId>? {
        // A null parser gives an empty list, but a document with no "markets" field returns null
        // from the end of this method.
        parser ?: return emptyList()

        var markets: MutableList<MarketId>? = null
        try {
            // Consumes the opening START_OBJECT, so each loop pass starts on a field name.
            parser.nextToken()
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                // FieldName is "markets":
                val fieldName: String = parser.currentName
                    ?: throw ParseException("Unexpected end of input")
                // Moves onto the field's value, so both skipChildren and parseMarketList start
                // from it.
                parser.nextToken()

                when {
                    "markets" == fieldName -> {
                        // If "markets" appears twice, the later list replaces the earlier one.
                        markets = parseMarketList(parser)
                    }

                    else -> parser.skipChildren()
                }
            }
        } catch (e: JsonParseException) {
            throw ParseException("JsonParseException:" + e.message)
        } catch (e: IOException) {
            throw ParseException("IOException:" + e.message)
        }

        return markets
    }

    @Throws(IOException::class)
    private fun parseMarketList(parser: JsonParser): MutableList<MarketId> {
        val markets = mutableListOf<MarketId>()
        // The caller has already stepped onto START_ARRAY, so this moves to the first element's
        // START_OBJECT, or to END_ARRAY for an empty array, which skips the loop.
        parser.nextToken() // Expecting START_ARRAY
        while (parser.currentToken != JsonToken.END_ARRAY) {
            // FieldName is start of one market: {"name":"Illinois","id":"41002"}
            markets.add(parseMarket(parser))
            // parseMarket returns on the element's END_OBJECT, and this steps to the next
            // START_OBJECT or to END_ARRAY.
            parser.nextToken()
            // At end of input both the token and its text are null, and breaking here stops the
            // loop from spinning.
            if (null == parser.currentToken && null == parser.text) {
                break
            }
        }

        return markets
    }

    @Throws(IOException::class)
    private fun parseMarket(parser: JsonParser): MarketId {
        val market = MarketId()
        // Each pass reads one FIELD_NAME; for {"name":"Illinois","id":"41002"} this sets
        // marketName "Illinois" and id "41002".
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            // FieldNames are name: and id:
            val fieldName = parser.currentName
            parser.nextToken() // Value
            // Stops at end of input, where both values are null.
            if (null == fieldName && null == parser.text) {
                break
            }

            when {
                "name" == fieldName -> {
                    market.marketName = parser.text
                }

                "id" == fieldName -> {
                    market.id = parser.text
                }

                else -> parser.skipChildren()
            }
        }

        // Returns with the parser on this element's END_OBJECT.
        return market
    }
}
