/*
 * Base type of the result objects such as Ok and SystemTimeError; its serializer is obtained
 * through serializerLazy, which ServiceResultSerializer reads.
 */
package app.remote.model;

import kotlinx.serialization.Serializable;

import app.lazy.LazyMode;
import app.util3.LazyFactory;

@Serializable
public abstract class ServiceResult {
   public static final ServiceResultSerializer Companion = new ServiceResultSerializer();
   public static final Object serializerLazy = LazyFactory.create(LazyMode.PUBLICATION, new io.ktor.http.c_2(17));
}
