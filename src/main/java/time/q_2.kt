package time

typealias q_2 = kotlinx.datetime.LocalDate
