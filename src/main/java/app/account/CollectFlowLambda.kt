/*
 * Two overloads build the same collector lambda for transformLatest. Given a user id, it forwards
 * every list the repository emits for completed-task info between startDate and endDate. They
 * differ only in which use case type supplies the repository.
 */
package app.account

import app.model.CompleteTaskInfoForDay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.datetime.LocalDate

fun completeTaskInfoLatest(
    useCase: CompleteTaskInfoUseCase,
    startDate: LocalDate,
    endDate: LocalDate,
): suspend FlowCollector<List<CompleteTaskInfoForDay>>.(String) -> Unit = { userId ->
    emitAll(useCase.repository.getCompleteTaskInfo(userId, startDate, endDate))
}

fun completeTaskInfoLatest(
    useCase: CompleteTaskCalendarUseCase,
    startDate: LocalDate,
    endDate: LocalDate,
): suspend FlowCollector<List<CompleteTaskInfoForDay>>.(String) -> Unit = { userId ->
    emitAll(useCase.repository.getCompleteTaskInfo(userId, startDate, endDate))
}
