package app.di

import app.lambda.LambdaDispatcher
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * 服务依赖注入模块
 */
val ServiceModule: Module = module(moduleDeclaration = LambdaDispatcher(19))
