package com.valroto.cores.exceptions

/*
 exception launched when network connectivity fails.*/
class NetworkFailureException(message: String?) : RuntimeException(message)
