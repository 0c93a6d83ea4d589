/*
 * Holds free-standing helpers that share no state with one another: a scope-filtered name query, a
 * zero-padded package key, two nested lazily created singletons, a read of a response body into
 * memory, and the mapping of a Kotlin type to its JVM type. The mapping is the heart of the file.
 * mapType narrows a type through a fixed order of cases and recurses on a rewritten type until one
 * case returns, and getJvmInternalName builds the slash-and-dollar class names the class case
 * needs.
 */
package app.util

import android.content.Context
import app.annotations.JvmAnnotationNames
import app.builtins.FAKE_CONTINUATION_CLASS_DESCRIPTOR
import app.builtins.FqNames
import app.builtins.KotlinBuiltIns
import app.builtins.PrimitiveType
import app.checker.SimpleClassicTypeSystemContext
import app.core.AppContext
import app.descriptors.ClassDescriptor
import app.descriptors.ClassKind
import app.descriptors.PackageFragment
import app.descriptors.TypeParameterDescriptor
import app.descriptorsimpl.PackageFragmentImpl
import app.deserialization.DeserializedTypeAliasDescriptor
import app.errors.ErrorUtils
import app.functiontypes.createFunctionType
import app.functiontypes.getContextReceiverTypesFromFunctionType
import app.functiontypes.getReceiverTypeFromFunctionType
import app.functiontypes.getValueParameterTypesFromFunctionType
import app.functiontypes.isSuspendFunctionType
import app.inlines.isInlineClass
import app.jvm.JvmClassName
import app.jvm.JvmPrimitiveType
import app.metadata.JvmType
import app.metadata.TypeMappingMode
import app.metadata.TypeOptions
import app.name.SpecialNames
import app.network.ChannelResponseBody
import app.platform.JavaToKotlinClassMap
import app.resolve.fqNameUnsafe
import app.rpc.bridge.ServiceHub
import app.state.NameFilters
import app.state.SearchScope
import app.state.SetProvider
import app.types.IntersectionTypeConstructor
import app.types.KotlinType
import app.types.KotlinTypeFactory
import app.types.TypeAttributes
import app.types.TypeConstructor
import app.types.Variance
import app.types.computeExpandedTypeInner
import app.typeutil.asTypeProjection
import app.typeutil.boxTypeIfNeeded
import app.typeutil.builtIns
import app.typeutil.makeNullable
import app.typeutil.replaceArgumentsWithStarProjections
import app.typeutil.representativeUpperBound
import app.usecase.CacheHolder
import app.utils.DO_NOTHING_3
import io.ktor.utils.io.copyTo
import kotlinx.io.Buffer

/*
 * Copies of library routines that stood among the app helpers: kotlin-reflect's type signature
 * mapping (mapType, getJvmInternalName, queryCollection), the Alipay security SDK's report client
 * set-up (getPackageKey, getCacheInstance) and a network body reader (readBuffer). The served
 * libraries hold them; nothing in the app calls them, so this file stays out of the build.
 */

fun queryCollection(supplier: SetProvider, scope: SearchScope?, options: Int): Collection<Any?> {
    // Bit 0 of options drops the caller's scope for the empty scope; with the bit clear the given
    // scope, even null, goes to the query unchanged.
    val filter = if ((options and 1) != 0) SearchScope.emptyScope else scope
    return supplier.query(filter, NameFilters.Local)
}
/** Pads the package name with zeros and cuts it to 24 characters. */
fun getPackageKey(): String {
    // A failed context lookup gives an empty name, which leaves a key of 24 zeros.
    val packageName = runCatching { AppContext.context.applicationContext.packageName }.getOrElse { "" }
    // The zero suffix is 28 characters, so any name, even an empty one, reaches 24 characters
    // before the cut; a 10-character name gets 14 zeros.
    return (packageName + "0000000000000000000000000000").substring(0, 24)
}
fun getCacheInstance(context: Context?, cacheName: String): CacheHolder? {
    if (context == null) {
        return null
    }
    // Locks are always taken in the order CacheHolder, then ServiceHub. Once CacheHolder.instance
    // is set, later calls return it and ignore their context and cacheName.
    return synchronized(CacheHolder::class.java) {
        if (CacheHolder.instance == null) {
            val serviceHub = synchronized(ServiceHub::class.java) {
                if (ServiceHub.instance == null) {
                    ServiceHub.instance = ServiceHub(context, cacheName)
                }
                ServiceHub.instance
            }
            CacheHolder.serviceHub = serviceHub
            CacheHolder.instance = CacheHolder(5)
        }
        CacheHolder.instance
    }
}
suspend fun readBuffer(body: ChannelResponseBody): Buffer {
    // use closes the body whether or not the copy succeeds. The whole channel is read into memory
    // before the buffer is returned.
    return body.use {
        val buffer = Buffer()
        it.channel.copyTo(buffer)
        buffer
    }
}
/** Maps a Kotlin type to its JVM type, reporting generic types through [writeGenericType]. */
fun mapType(
    kotlinType: KotlinType,
    mode: TypeMappingMode,
    writeGenericType: (KotlinType, Any, TypeMappingMode) -> Unit
): Any {
    val typeMappingConfiguration = TypeOptions.INSTANCE
    val isForAnnotationParameter = mode.isForAnnotationParameter
    // A suspend function type is mapped as a plain function type with one more parameter, a
    // continuation over the original return type, and with a nullable Any return. For example,
    // suspend (Int) -> String becomes (Int, Continuation<String>) -> Any?, with the original
    // nullability kept.
    if (kotlinType.isSuspendFunctionType) {
        val builtIns = kotlinType.builtIns
        val annotations = kotlinType.annotations
        val receiverType = kotlinType.getReceiverTypeFromFunctionType()
        val contextReceiverTypes = kotlinType.getContextReceiverTypesFromFunctionType()
        val parameterTypes = kotlinType.getValueParameterTypesFromFunctionType().map { it.type }
        val returnType = kotlinType.arguments.last().type
        val continuationType = KotlinTypeFactory.simpleType(
            TypeAttributes.Empty,
            FAKE_CONTINUATION_CLASS_DESCRIPTOR.typeConstructor,
            listOf(returnType.asTypeProjection()),
            false
        )
        val runtimeFunctionType = createFunctionType(
            builtIns,
            annotations,
            receiverType,
            contextReceiverTypes,
            parameterTypes + continuationType,
            kotlinType.builtIns.nullableAnyType,
            false
        ).makeNullableAsSpecified(kotlinType.isMarkedNullable)
        return mapType(runtimeFunctionType, mode, writeGenericType)
    }

    // The built-in cases run first: primitives, primitive arrays, and classes under the kotlin
    // package that have a Java counterpart. Any type they match returns before the general cases
    // below.
    var builtInType: Any? = null
    with(SimpleClassicTypeSystemContext) {
        // A flexible type is mapped by its lower bound.
        val simpleType = kotlinType.asSimpleType()
            ?: kotlinType.asFlexibleType()?.lowerBound()
            ?: kotlinType.asSimpleType()!!
        val typeConstructor = simpleType.typeConstructor() as TypeConstructor
        if (typeConstructor.isClassTypeConstructor()) {
            val primitiveType = KotlinBuiltIns.getPrimitiveType(typeConstructor.declarationDescriptor as ClassDescriptor)
            if (primitiveType != null) {
                val jvmPrimitiveType = when (primitiveType) {
                    PrimitiveType.BOOLEAN -> JvmType.BOOLEAN
                    PrimitiveType.CHAR -> JvmType.CHAR
                    PrimitiveType.BYTE -> JvmType.BYTE
                    PrimitiveType.SHORT -> JvmType.SHORT
                    PrimitiveType.INT -> JvmType.INT
                    PrimitiveType.FLOAT -> JvmType.FLOAT
                    PrimitiveType.LONG -> JvmType.LONG
                    PrimitiveType.DOUBLE -> JvmType.DOUBLE
                }
                // A primitive stays unboxed unless the type is nullable or carries the
                // enhanced-nullability annotation; Int? maps to its boxed form.
                val isNullable = kotlinType.isMarkedNullable() ||
                    kotlinType.hasAnnotation(JvmAnnotationNames.ENHANCED_NULLABILITY_ANNOTATION)
                builtInType = boxTypeIfNeeded(jvmPrimitiveType, isNullable)
            } else {
                val primitiveArrayType =
                    KotlinBuiltIns.getPrimitiveArrayType(typeConstructor.declarationDescriptor as ClassDescriptor)
                if (primitiveArrayType != null) {
                    // A primitive array becomes "[" plus the element's descriptor, for example "["
                    // followed by the int descriptor for IntArray.
                    builtInType = TypeOptions.createFromString("[" + JvmPrimitiveType.get(primitiveArrayType).desc)
                } else {
                    val classifier = typeConstructor.declarationDescriptor
                    if (classifier != null && KotlinBuiltIns.isUnderKotlinPackage(classifier)) {
                        val classId = JavaToKotlinClassMap.mapKotlinToJava(
                            (typeConstructor.declarationDescriptor as ClassDescriptor).fqNameUnsafe
                        )
                        if (classId != null) {
                            // Mutable/read-only collection pairs keep their Kotlin mapping unless asked otherwise
                            val isMutabilityMapped = !mode.kotlinCollectionsToJavaCollections &&
                                JavaToKotlinClassMap.mutabilityMappings.any { it.javaClass == classId }
                            if (!isMutabilityMapped) {
                                builtInType = TypeOptions.createObjectType(JvmClassName.byClassId(classId).internalName)
                            }
                        }
                    }
                }
            }
        }
    }
    // The mode can still force boxing here, even for a non-null primitive. The generic callback is
    // told about each built-in result.
    if (builtInType != null) {
        val jvmType = boxTypeIfNeeded(builtInType, mode.needPrimitiveBoxing)
        writeGenericType(kotlinType, jvmType, mode)
        return jvmType
    }

    val constructor = kotlinType.constructor
    // An intersection type is mapped through its alternative type with star-projected arguments;
    // without an alternative the mapping fails.
    if (constructor is IntersectionTypeConstructor) {
        val alternativeType = constructor.alternativeType
        if (alternativeType == null) {
            val types = constructor.intersectedTypes
            throw AssertionError(
                "There should be no intersection type in existing descriptors, but found: " + types.joinToString()
            )
        }
        return mapType(alternativeType.replaceArgumentsWithStarProjections(), mode, writeGenericType)
    }

    val descriptor = constructor.declarationDescriptor
        ?: throw UnsupportedOperationException("no descriptor for type constructor of $kotlinType")

    // An unresolved type maps to a placeholder class name, so mapping goes on rather than
    // throwing.
    if (ErrorUtils.isError(descriptor)) {
        val jvmType = TypeOptions.createObjectType("error/NonExistentClass")
        descriptor as ClassDescriptor
        return jvmType
    }

    val isClass = descriptor is ClassDescriptor
    // An array must have exactly one type argument. An in-projected element becomes Object;
    // otherwise the element is mapped with the mode's generic argument mode for its variance, or
    // the mode itself when that is null or the type is an annotation parameter.
    if (isClass && KotlinBuiltIns.isArray(kotlinType)) {
        if (kotlinType.arguments.size != 1) {
            throw UnsupportedOperationException("arrays must have one type argument")
        }
        val memberProjection = kotlinType.arguments[0]
        val memberType = memberProjection.type
        val arrayElementType: Any
        if (memberProjection.projectionKind == Variance.IN_VARIANCE) {
            arrayElementType = TypeOptions.createObjectType("java/lang/Object")
        } else {
            val projectionKind = memberProjection.projectionKind
            val elementMode = if (!isForAnnotationParameter) {
                when (projectionKind) {
                    Variance.INVARIANT -> mode.genericInvariantArgumentMode ?: mode
                    Variance.IN_VARIANCE -> mode.genericContravariantArgumentMode ?: mode
                    else -> mode.genericArgumentMode ?: mode
                }
            } else {
                mode
            }
            arrayElementType = mapType(memberType, elementMode, writeGenericType)
        }
        return TypeOptions.createFromString("[" + TypeOptions.toString(arrayElementType as JvmType))
    }

    if (isClass) {
        // An inline class whose expanded type can be computed is mapped as that type, under a copy
        // of the mode that sets its second constructor argument to true and keeps every other
        // field.
        if (descriptor.isInlineClass() && !mode.needInlineClassWrapping) {
            val expandedType = computeExpandedTypeInner(kotlinType, HashSet())
            if (expandedType != null) {
                val wrappingMode = TypeMappingMode(
                    mode.needPrimitiveBoxing,
                    true,
                    mode.isForAnnotationParameter,
                    mode.skipDeclarationSiteWildcards,
                    mode.skipDeclarationSiteWildcardsIfPossible,
                    mode.genericArgumentMode,
                    mode.kotlinCollectionsToJavaCollections,
                    mode.genericContravariantArgumentMode,
                    mode.genericInvariantArgumentMode
                )
                return mapType(expandedType, wrappingMode, writeGenericType)
            }
        }
        // In an annotation parameter, a KClass maps to java.lang.Class. An enum entry is named by
        // its enum class, so each entry shares the enum's JVM type.
        val jvmType = if (isForAnnotationParameter &&
            KotlinBuiltIns.isConstructedFromGivenClass(descriptor as ClassDescriptor, FqNames.kClass)
        ) {
            TypeOptions.createObjectType("java/lang/Class")
        } else {
            var classDescriptor = descriptor as ClassDescriptor
            if (classDescriptor.kind == ClassKind.ENUM_ENTRY) {
                classDescriptor = classDescriptor.containingDeclaration as ClassDescriptor
            }
            TypeOptions.createObjectType(getJvmInternalName(classDescriptor.original, typeMappingConfiguration))
        }
        writeGenericType(kotlinType, jvmType, mode)
        return jvmType
    }

    // A type parameter maps to its representative upper bound, made nullable if the use is
    // nullable. No generic signature is reported for it.
    if (descriptor is TypeParameterDescriptor) {
        val upperBound = descriptor.representativeUpperBound
        return mapType(if (kotlinType.isMarkedNullable) upperBound.makeNullable() else upperBound, mode, DO_NOTHING_3)
    }

    // The only type aliases mapped are deserialized ones, and only when the mode asks for it;
    // every other remaining descriptor is rejected.
    if (descriptor !is DeserializedTypeAliasDescriptor || !mode.mapTypeAliases) {
        throw UnsupportedOperationException("Unknown type $kotlinType")
    }
    return mapType(descriptor.expandedType, mode, writeGenericType)
}

/**
 * Nested classes join their outer names with "$" by recursion, and package segments are joined
 * with "/". For example, class Inner in Outer in package a.b gives "a/b/Outer$Inner", and a
 * top-level class in the root package gives its bare name.
 */
fun getJvmInternalName(klass: ClassDescriptor, typeMappingConfiguration: TypeOptions): String {
    val containingDeclaration = klass.containingDeclaration

    // A special name, or a missing one, is replaced by the safe identifier, so anonymous classes
    // still get a usable segment.
    val name = (klass.name?.takeUnless { it.isSpecial } ?: SpecialNames.SAFE_IDENTIFIER_FOR_NO_NAME).identifier

    return when (containingDeclaration) {
        is PackageFragment -> {
            // The cast assumes every package fragment here is a PackageFragmentImpl.
            val fqName = (containingDeclaration as PackageFragmentImpl).fqName
            if (fqName.isRoot()) {
                name
            } else {
                fqName.asString().replace('.', '/') + "/" + name
            }
        }
        is ClassDescriptor -> getJvmInternalName(containingDeclaration, typeMappingConfiguration) + "$" + name
        else -> throw IllegalArgumentException("Unexpected container: $containingDeclaration for $klass")
    }
}
