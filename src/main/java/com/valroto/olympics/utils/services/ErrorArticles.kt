/*
 * Keeps a JSON body of error articles and its version in a dedicated preferences store, and serves
 * per-language strings from it. saveErrorArticles clears the store, writes the body and version,
 * empties both language maps and rebuilds them from the body's "es" and "pt" objects and its
 * "base-path" value. getErrorArticle first refills any empty map, then looks the key up in the
 * Portuguese or Spanish map as DictionaryDB.isPortuguese() selects, falling back to the base path.
 * getErrorArticles parses the stored body again on every call.
 */
package com.valroto.olympics.utils.services

import android.content.Context
import android.content.SharedPreferences
import com.valroto.olympics.utils.CustomSharedPreferences
import com.valroto.olympics.utils.FoxLogger
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB
import org.json.JSONObject

class ErrorArticles {
    companion object {
        private val TAG = ErrorArticles::class.java.simpleName
        private val errorArticlesEs = HashMap<String, String?>()
        private val errorArticlesPt = HashMap<String, String?>()
        /**
         * Returned by getErrorArticle whenever a key has no non-blank value; it stays empty until
         * a body containing "base-path" is loaded.
         */
        private var errorArticlesBasePath: String = ""
        private var errorArticles = JSONObject()
        private var BASE_PATH = "base-path"


        /**
         * The constant names are used as the preference keys of the body and the version.
         */
        private enum class DBTAG{error_articles_body, service_version}


        private fun getDataBase(context: Context): SharedPreferences{
            return CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.ERROR_ARTICLE)
        }

        fun saveErrorArticles(context: Context,fullBody: String, version: Int){
            // Clearing first drops every entry of this store, not only the two written below.
            clearErrorArticles(context)

            val dataBase = getDataBase(context)
            val editor = dataBase.edit()

            editor.putString(DBTAG.error_articles_body.name, fullBody).apply()
            editor.putInt(DBTAG.service_version.name, version).apply()
            // The language maps are only filled while empty, so they are emptied here to load the
            // entries of the new save.
            synchronized(errorArticlesEs){ errorArticlesEs.clear() }
            synchronized(errorArticlesPt){ errorArticlesPt.clear() }
            prepareDictionaryMap(context)
        }

        fun clearErrorArticles(context: Context){
            val dataBase = getDataBase(context)
            val editor = dataBase.edit()
            editor.clear().apply()
            errorArticles = JSONObject()
        }

        /**
         * Returns -1 when no version has been saved.
         */
        fun getErrorArticlesVersion(context: Context): Int{
            val dataBase = getDataBase(context)
            return dataBase.getInt(DBTAG.service_version.name, -1)
        }

        fun getErrorArticles(context: Context): JSONObject{
            synchronized(errorArticles){
                try {
                    val dataBase = getDataBase(context)
                    // A missing body or invalid JSON throws here. The error is logged and the
                    // object held from an earlier call is returned, or the empty one set by
                    // clearErrorArticles.
                    errorArticles = JSONObject(dataBase.getString(DBTAG.error_articles_body.name, null))
                }catch (e: Exception){
                    FoxLogger.e(TAG, e.message)
                }
                return errorArticles
            }
        }

        private fun prepareDictionaryMap(context: Context){
            synchronized(errorArticlesEs){
                //PREPARE ES
                if(errorArticlesEs.size <= 0){
                    try{
                        val errorArticles = getErrorArticles(context)
                        val languageDictionary = errorArticles.getJSONObject("es")
                        val iterator = languageDictionary.keys()
                        while(iterator.hasNext()){
                            try {
                                val tempKey = iterator.next()
                                val tempValue = languageDictionary.get(tempKey)
                                // Every value is stored as its string form, so a number 5 becomes
                                // "5" and a JSON null becomes "null".
                                errorArticlesEs.set(tempKey, "" + tempValue)
                            }catch (e: Exception){
                                FoxLogger.e(TAG, e.message)
                            }
                        }
                    }catch (e: Exception){
                        FoxLogger.e(TAG, e.message)
                    }
                }
            }

            synchronized(errorArticlesPt){
                //PREPARE PT
                if(errorArticlesPt.size <= 0){
                    try{
                        val errorArticles = getErrorArticles(context)
                        val languageDictionary = errorArticles.getJSONObject("pt")
                        val iterator = languageDictionary.keys()
                        while(iterator.hasNext()){
                            try{
                                val tempKey = iterator.next()
                                val tempValue = languageDictionary.get(tempKey)
                                errorArticlesPt.set(tempKey, "" + tempValue)
                            }catch (e: Exception){
                                FoxLogger.e(TAG, e.message)
                            }
                        }

                    }catch (e: Exception){
                        FoxLogger.e(TAG, e.message)
                    }
                }
            }

            // opt returns null for an absent key, so the base path keeps its earlier value when
            // the body lacks "base-path".
            if(getErrorArticles(context).opt(BASE_PATH) != null){
                errorArticlesBasePath = getErrorArticles(context).getString(BASE_PATH)
            }
        }

        fun getErrorArticle(context: Context, key: String): String{
            prepareDictionaryMap(context)
            try{
                var tempValue: String? = null
                if(DictionaryDB.isPortuguese()){
                    //DICTIONARY PT
                    tempValue = errorArticlesPt.get(key)
                }else{
                    //DICTIONARY ES
                    tempValue = errorArticlesEs.get(key)
                }
                // Characters up to and including space are trimmed only for this check. A value of
                // "  " therefore counts as missing and falls through to the base path, while a
                // real value is returned untrimmed.
                if(tempValue != null && tempValue.trim { it <= ' ' } != ""){
                    FoxLogger.d(TAG, "db-localizable [key:$key] $tempValue")
                    return tempValue
                }
            }catch (e: Exception){
                // A failed lookup is logged and also ends in the base path.
                FoxLogger.e(TAG, e.message)
            }
            return errorArticlesBasePath
        }

    }
}
