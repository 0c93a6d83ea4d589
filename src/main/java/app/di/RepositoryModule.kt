package app.di

import app.lambda.LambdaDispatcher
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * 仓储依赖注入模块。
 */
val RepositoryModule: Module = module(moduleDeclaration = LambdaDispatcher(21))
