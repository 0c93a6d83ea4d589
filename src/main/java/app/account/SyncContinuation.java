/*
 * Resumption frame for TaskCalendarUseCase.invoke. invokeSuspend saves the resumed value, marks
 * label with its sign bit and calls invoke again with this frame.
 */
package app.account;

import app.model.ProductDtoCompanion;

import bd.SessionData;

import lc.ContinuationImpl;

import rf.ColorPickerState;

import kotlinx.datetime.LocalDate;

import java.util.List;

/**
 * Frame for invoke. Its fields hold local values across suspension points so the method
 * can resume with them.
 */
public final class SyncContinuation extends ContinuationImpl {
    /**
     * Holds the value the suspended call resumed with, which invoke reads on re-entry.
     */
    public Object result;
    public final TaskCalendarUseCase owner;
    /**
     * Tracks where invoke suspended. The sign bit, set on resume, tells invoke that the frame it
     * receives is its own.
     */
    public int label;
    public String name;
    public String token;
    public ProductDtoCompanion request;
    public int total;
    public int count;
    public int index;
    public boolean isEnabled;
    public LocalDate data;
    public SessionData session;
    public ColorPickerState first;
    public ColorPickerState second;
    public ColorPickerState third;
    public ColorPickerState fourth;
    public List items;

    public SyncContinuation(TaskCalendarUseCase ownerVar, ContinuationImpl continuation) {
        super(continuation);
        owner = ownerVar;
    }

    @Override
    public final Object invokeSuspend(Object res) {
        this.result = res;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(false, null, null, this);
    }
}
