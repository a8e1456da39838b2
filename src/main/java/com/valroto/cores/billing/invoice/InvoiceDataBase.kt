/*
 * Persists a single pending subscription invoice as Gson JSON, plus a pending-transaction flag, in
 * one private SharedPreferences file. Saving replaces any earlier invoice.
 */
package com.valroto.cores.billing.invoice

import android.content.Context

import com.valroto.cores.billing.model.AddSubscription
import com.google.gson.Gson

class InvoiceDataBase {
    companion object {

        private var keyInvoice = "keyInvoice"
        private var invoiceValue = "invoiceValue"

        private var pendingTransactionValue = "pendingTransactionValue"

        fun saveInvoice(context: Context, invoice: AddSubscription) {
            val gson = Gson()
            // apply writes to disk asynchronously, but a following read from the same
            // SharedPreferences sees the new value at once.
            context.getSharedPreferences(keyInvoice, Context.MODE_PRIVATE)
                    .edit()
                    .putString(invoiceValue, gson.toJson(invoice))
                    .apply()
        }

        /**
         * Returns null when nothing was saved or after clearDB; otherwise decodes the stored JSON
         * back into an AddSubscription.
         */
        fun getInvoice(context: Context) : AddSubscription? {
            val invoice: String? = context.getSharedPreferences(keyInvoice, Context.MODE_PRIVATE).getString(invoiceValue, null)

            if (invoice.isNullOrEmpty()) {
                return null
            }

            val gson = Gson()
            return gson.fromJson(invoice, AddSubscription::class.java)
        }

        /**
         * Clears by storing an empty string instead of removing the key, and getInvoice reads that
         * as no invoice.
         */
        fun clearDB(context: Context) {
            context.getSharedPreferences(keyInvoice, Context.MODE_PRIVATE)
                    .edit()
                    .putString(invoiceValue, "")
                    .apply()
        }

        fun changePendingTransaction(context: Context, transaction: Boolean) {

            context.getSharedPreferences(keyInvoice, Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean(pendingTransactionValue, transaction)
                    .apply()
        }

        /**
         * Defaults to false when the flag was never written.
         */
        fun hasPendingTransaction(context: Context): Boolean {
            return context.getSharedPreferences(keyInvoice, Context.MODE_PRIVATE).getBoolean(pendingTransactionValue, false)
        }
    }
}
