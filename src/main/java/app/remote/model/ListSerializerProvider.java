/*
 * Maps an integer kind, fixed at construction, to a kotlinx serializer that invoke returns. Kinds
 * 0 to 24 wrap an element serializer in a new ArrayListSerializer, so each call builds a fresh
 * list serializer. Kinds 25 to 28 and the default branch return the companion serializers of
 * single-value types instead of lists. Callers must construct with the right kind, because several
 * kinds yield the same serializer and no value is rejected.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.LongSerializer;

import studio.melsaro.data.model.serializer.UUIDSerializer;

import app.model.RewardType;
import app.model.TaskDifficulty;
import app.model.TaskType;
import app.model.TaskStatus;
import app.model.TaskFrequency;

import app.function.Callback;

// Supplies the serializer selected by the kind index.
public final class ListSerializerProvider implements Callback {
   /**
    * Read on every invoke and never changed; any value outside 0 to 28, negatives included,
    * reaches the default branch.
    */
   public final int kind;

   public ListSerializerProvider(int kind) {
      this.kind = kind;
   }

   /**
    * Returns Object to satisfy Callback, so callers cast the result; for example kind 6 gives a
    * list serializer over BackpackDTOSerializer.INSTANCE.
    */
   @Override
   public final Object invoke() {
      KSerializer serializer;
      switch (this.kind) {
         // Kinds 0 and 10 produce equivalent list serializers over the same element serializer, as
         // do kinds 1 and 11, and kinds 2 and 12.
         case 0:
            serializer = new ArrayListSerializer(TorriViaParticipationDTOSerializer.INSTANCE);
            break;
         case 1:
            serializer = new ArrayListSerializer(OwnedBadgeDTOSerializer.INSTANCE);
            break;
         case 2:
            serializer = new ArrayListSerializer(OwnedCharacterCustomizationDtoSerializer.INSTANCE);
            break;
         case 3:
            serializer = new ArrayListSerializer(LocalizedTextDTOSerializer.INSTANCE);
            break;
         case 4:
            // TaskDTOSerializer is read through its lowercase instance field, unlike the other
            // element serializers here.
            serializer = new ArrayListSerializer(TaskDTOSerializer.instance);
            break;
         case 5:
            serializer = new ArrayListSerializer(TaskLogDTOSerializer.INSTANCE);
            break;
         case 6:
            serializer = new ArrayListSerializer(BackpackDTOSerializer.INSTANCE);
            break;
         case 7:
            serializer = new ArrayListSerializer(AcquiredChallengeDTOSerializer.INSTANCE);
            break;
         case 8:
            serializer = new ArrayListSerializer(RewardLogDTOSerializer.INSTANCE);
            break;
         case 9:
            serializer = new ArrayListSerializer(TorriViaDamageLogDTOSerializer.INSTANCE);
            break;
         case 10:
            serializer = new ArrayListSerializer(TorriViaParticipationDTOSerializer.INSTANCE);
            break;
         case 11:
            serializer = new ArrayListSerializer(OwnedBadgeDTOSerializer.INSTANCE);
            break;
         case 12:
            serializer = new ArrayListSerializer(OwnedCharacterCustomizationDtoSerializer.INSTANCE);
            break;
         // Kinds 13 and 18 through 21 all wrap UUIDSerializer, giving lists of UUID values.
         case 13:
            serializer = new ArrayListSerializer(UUIDSerializer.INSTANCE);
            break;
         case 14:
            serializer = new ArrayListSerializer(AchievementKeySerializer.INSTANCE);
            break;
         case 15:
            serializer = new ArrayListSerializer(BackpackKeySerializer.INSTANCE);
            break;
         case 16:
            serializer = new ArrayListSerializer(TorriViaBadgeKeySerializer.INSTANCE);
            break;
         case 17:
            serializer = new ArrayListSerializer(OwnedCharacterCustomizationKeySerializer.INSTANCE);
            break;
         case 18:
            serializer = new ArrayListSerializer(UUIDSerializer.INSTANCE);
            break;
         case 19:
            serializer = new ArrayListSerializer(UUIDSerializer.INSTANCE);
            break;
         case 20:
            serializer = new ArrayListSerializer(UUIDSerializer.INSTANCE);
            break;
         case 21:
            serializer = new ArrayListSerializer(UUIDSerializer.INSTANCE);
            break;
         // Kinds 22 to 24 all produce lists of Long values.
         case 22:
            serializer = new ArrayListSerializer(LongSerializer.INSTANCE);
            break;
         case 23:
            serializer = new ArrayListSerializer(LongSerializer.INSTANCE);
            break;
         case 24:
            serializer = new ArrayListSerializer(LongSerializer.INSTANCE);
            break;
         // From here on the result is a single-value serializer, not a list serializer.
         case 25:
            serializer = RewardType.Companion.serializer();
            break;
         case 26:
            serializer = TaskDifficulty.Companion.serializer();
            break;
         case 27:
            serializer = TaskType.Companion.serializer();
            break;
         case 28:
            serializer = TaskStatus.Companion.serializer();
            break;
         // Catches kind 29 and every other unmatched value, so a wrong kind yields the
         // TaskFrequency serializer rather than an error.
         default:
            serializer = TaskFrequency.Companion.serializer();
      }

      return serializer;
   }
}
