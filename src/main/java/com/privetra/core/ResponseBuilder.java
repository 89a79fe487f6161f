/*
 * Mutable builder for HttpResponse that starts either empty or as a field-by-field copy of an
 * existing response. build checks the required fields before constructing. validateResponse and
 * setPriorResponse reject responses that are to be attached but still carry a body or nested
 * responses.
 */
package com.privetra.core;

import com.privetra.upgrade.Sp;

import okhttp3.Protocol;

public final class ResponseBuilder {
   public HttpResponse cacheResponse;
   public int code;
   public Handshake handshake;
   public Sp headers;
   public String message;
   public HttpResponse networkResponse;
   public Protocol protocol;
   public HttpResponse priorResponse;
   public Request request;
   public ResponseBody body;

   public ResponseBuilder() {
      // -1 marks the code as unset, and build rejects any negative code.
      this.code = -1;
      this.headers = new Sp(4);
   }

   public ResponseBuilder(HttpResponse response) {
      this.code = -1;
      this.request = response.request;
      this.protocol = response.protocol;
      this.code = response.code;
      this.message = response.message;
      this.handshake = response.handshake;
      // Headers are taken in Sp form via toPairList.
      this.headers = response.headers.toPairList();
      this.body = response.body;
      this.networkResponse = response.networkResponse;
      this.cacheResponse = response.cacheResponse;
      this.priorResponse = response.priorResponse;
   }

   /**
    * Throws IllegalArgumentException for the first non-null of body, networkResponse,
    * cacheResponse and priorResponse, checked in that order, with name as prefix. For example,
    * name "cacheResponse" with a body gives "cacheResponse.body != null".
    */
   public static void validateResponse(String name, HttpResponse response) {
      if(response.body != null) {
         throw new IllegalArgumentException(name.concat(".body != null"));
      }
      if(response.networkResponse != null) {
         throw new IllegalArgumentException(name.concat(".networkResponse != null"));
      }
      if(response.cacheResponse != null) {
         throw new IllegalArgumentException(name.concat(".cacheResponse != null"));
      }
      if(response.priorResponse != null) {
         throw new IllegalArgumentException(name.concat(".priorResponse != null"));
      }
   }

   public final HttpResponse build() {
      // The checks run in order: request, then protocol, then code. A code of 0 passes, while an
      // unset code fails with "code < 0: -1".
      if(this.request == null) {
         throw new IllegalStateException("request == null");
      } else if(this.protocol == null) {
         throw new IllegalStateException("protocol == null");
      } else if(this.code >= 0) {
         return new HttpResponse(this);
      } else {
         StringBuilder error = new StringBuilder();
         error.append("code < 0: ");
         error.append(this.code);
         throw new IllegalStateException(error.toString());
      }
   }

   public final void setPriorResponse(HttpResponse response) {
      // A null argument is allowed and clears the prior response, but a response carrying a body
      // is rejected.
      if(response != null && response.body != null) {
         throw new IllegalArgumentException("priorResponse.body != null");
      } else {
         this.priorResponse = response;
      }
   }
}
