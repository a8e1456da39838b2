package com.valroto.cores.exceptions

/*
  exception thrown when in a network call the body of the call is empty*/
class ResponseEmptyBodyException(message: String?) : RuntimeException(message)
