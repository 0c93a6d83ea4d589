/*
 * Suspend lambda that turns a character, a list of shop item entities and a filter into the
 * equipment list screen state. invoke creates a new instance for each call, stores the three
 * arguments in its fields and runs the body with Unit. The body maps each entity to a ShopItem
 * with the view model's shopItemMapper and makes two passes over the filter. It then maps the
 * resulting items to UI items with backpackMapper and wraps them, together with the character, in
 * an EquipmentListScreenState.
 */
package equipment;

import app.data.entity.ShopItemEntity;
import app.model.GameCharacter;
import app.model.ShopItem;

import ba.ImmutableLists;

import fc.Unit;

import gc.CollectionsKt;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.PersistentList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jc.Continuation;

import kc.CoroutineSingletons;

import lc.SuspendLambda;

import vc.FourArgFunction;

import app.util3.ResultUtils;

public final class ItemMappingContinuation extends SuspendLambda implements FourArgFunction {
    /**
     * These three fields are set only by invoke, on the fresh instance, just before invokeSuspend
     * reads them, so no call sees another call's arguments.
     */
    public GameCharacter state;
    public List items;
    public Filter filter;
    public final EquipmentListViewModel dependencies;

    public ItemMappingContinuation(EquipmentListViewModel equipmentListViewModel, Continuation continuation) {
        super(4, continuation);
        this.dependencies = equipmentListViewModel;
    }

    public final Object invoke(Object characterArg, Object itemsArg, Object filterArg, Object continuationArg) {
        GameCharacter gameCharacter = (GameCharacter) characterArg;
        List list = (List) itemsArg;
        Filter filter = (Filter) filterArg;
        ItemMappingContinuation itemMappingContinuation = new ItemMappingContinuation(this.dependencies, (Continuation) continuationArg);
        itemMappingContinuation.state = gameCharacter;
        itemMappingContinuation.items = list;
        itemMappingContinuation.filter = filter;
        return itemMappingContinuation.invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        GameCharacter gameCharacter = this.state;
        Iterable<ShopItemEntity> iterable = this.items;
        Filter filter = this.filter;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        // The mapped lists are presized from the input size, with 10 passed as the fallback.
        int capacity = CollectionsKt.collectionSizeOrDefault(iterable, 10);
        ArrayList shopItems = new ArrayList(capacity);
        Iterator<ShopItemEntity> it = iterable.iterator();
        while (it.hasNext()) {
            ArrayList target = shopItems;
            ShopItem shopItem = this.dependencies.shopItemMapper.map((ShopItemEntity) it.next());
            target.add(shopItem);
            shopItems = target;
        }
        ArrayList firstFiltered = new ArrayList<>();
        for (Object element : shopItems) {
            ShopItem candidate = (ShopItem) element;
            // Calling getClass on filter throws NullPointerException for a null filter; with an
            // empty list the loops never run, and the same check just before the state is built
            // raises it instead.
            filter.getClass();
            firstFiltered.add(element);
        }
        ArrayList filtered = new ArrayList<>();
        for (Object element : firstFiltered) {
            ShopItem candidate = (ShopItem) element;
            filter.getClass();
            filtered.add(element);
        }
        int filteredCapacity = CollectionsKt.collectionSizeOrDefault(filtered, 10);
        ArrayList uiItems = new ArrayList(filteredCapacity);
        Iterator<ShopItem> filteredIterator = ((ArrayList<ShopItem>) filtered).iterator();
        while (filteredIterator.hasNext()) {
            uiItems.add(this.dependencies.backpackMapper.map(filteredIterator.next()));
        }
        // The cast to PersistentList below throws ClassCastException if the conversion returns
        // another ImmutableList type, and the two nulls are passed for the state's middle fields.
        ImmutableList itemList = ImmutableLists.toImmutableList(uiItems);
        filter.getClass();
        return new EquipmentListScreenState((PersistentList) itemList, null, null, gameCharacter);
    }
}
